#!/usr/bin/env python3
"""scan.py <repo> <workdir> [cand.lst]
Finds which first-commit files compile: copies the candidates (default: every .java/.kt under
<repo>/src/main/java) into <workdir>/src, compiles with kotlinc (K1, all errors) then javac
(-XDshould-stop.ifError=FLOW), drops every file with an error, repeats until clean.
Needs <repo>/target/generated-sources/r (run `mvn -B generate-sources` in the repo first).
Writes <workdir>/ok.lst (relative paths that compile) and <workdir>/dropped.tsv (file, first error).
"""
import os, re, subprocess, sys, shutil, glob
M2 = os.path.expanduser('~/.m2/repository')
def m2(p): return os.path.join(M2, p)
KC = ':'.join([m2('org/jetbrains/kotlin/kotlin-compiler-embeddable/2.0.21/kotlin-compiler-embeddable-2.0.21.jar'),
    m2('org/jetbrains/kotlin/kotlin-stdlib/2.0.21/kotlin-stdlib-2.0.21.jar'),
    m2('org/jetbrains/kotlin/kotlin-script-runtime/2.0.21/kotlin-script-runtime-2.0.21.jar'),
    m2('org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar'),
    m2('org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar'),
    m2('org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar'),
    m2('org/jetbrains/annotations/13.0/annotations-13.0.jar'), m2('org/jetbrains/kotlin/kotlin-daemon-embeddable/2.0.21/kotlin-daemon-embeddable-2.0.21.jar')])
PLUGINS = [m2('org/jetbrains/kotlin/kotlin-serialization-compiler-plugin-embeddable/2.0.21/kotlin-serialization-compiler-plugin-embeddable-2.0.21.jar'),
           m2('org/jetbrains/kotlin/kotlin-parcelize-compiler/2.0.21/kotlin-parcelize-compiler-2.0.21.jar')]
TOOLS = os.path.dirname(os.path.abspath(__file__))

def main():
    repo, work = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
    srcroot = os.path.join(repo, 'src/main/java')
    if len(sys.argv) > 3:
        cands = [l.strip() for l in open(sys.argv[3]) if l.strip()]
    else:
        cands = sorted(os.path.relpath(os.path.join(d, f), srcroot) for d, _, fs in os.walk(srcroot)
                       for f in fs if f.endswith(('.java', '.kt')))
    shutil.rmtree(work, ignore_errors=True)
    S = os.path.join(work, 'src'); os.makedirs(S)
    for c in cands:
        os.makedirs(os.path.dirname(os.path.join(S, c)), exist_ok=True)
        os.link(os.path.join(srcroot, c), os.path.join(S, c))
    cp = [l.strip() for l in open(os.path.join(TOOLS, 'cp.lst')) if l.strip()]
    if os.environ.get('SCAN_EXTRA_CP'): cp = os.environ['SCAN_EXTRA_CP'].split(':') + cp
    rdir = os.path.join(repo, 'target/generated-sources/r')
    stubs = os.path.join(repo, 'stubs')
    # R + stubs java compiled once
    base = os.path.join(work, 'base'); os.makedirs(base)
    bsrc = [os.path.join(d, f) for root in (rdir,) for d, _, fs in os.walk(root) for f in fs if f.endswith('.java')]
    open(os.path.join(work, 'r.args'), 'w').write('\n'.join(bsrc))
    r = subprocess.run(['javac', '-nowarn', '-d', base, '-cp', ':'.join(cp), '@' + os.path.join(work, 'r.args')],
                       capture_output=True, text=True)
    if r.returncode: print('R compile failed', r.stderr[-3000:]); sys.exit(1)
    cp.append(base)
    dropped = {}
    # the build's own classes are the same module: their internal members stay visible
    friend = ['-Xfriend-paths=' + os.environ['SCAN_EXTRA_CP']] if os.environ.get('SCAN_EXTRA_CP') else []
    def rel(p):
        p = os.path.realpath(p) if not p.startswith(S) else p
        return os.path.relpath(p, S) if p.startswith(S + '/') else None
    def drop(errs, tag):
        n = 0
        for f, msg in errs.items():
            if f in dropped: continue
            dropped[f] = tag + ': ' + msg
            try: os.unlink(os.path.join(S, f)); n += 1
            except FileNotFoundError: pass
        return n
    it = 0
    while True:
        it += 1
        kout = os.path.join(work, 'kout'); shutil.rmtree(kout, ignore_errors=True)
        # with the build's classes on the path, stubs/ are there already
        stub_src = [stubs] if os.path.isdir(stubs) and not friend else []
        args = ['java', '-Xmx5g', '-Xss8m', '-cp', KC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                '-no-stdlib', '-no-reflect', '-language-version', '1.9', '-api-version', '1.9', '-jvm-target', '17',
                '-Xnullability-annotations=@android.annotation:ignore', '-nowarn', '-Xsuppress-missing-builtins-error',
                '-d', kout, '-cp', ':'.join(cp)] + ['-Xplugin=' + p for p in PLUGINS] + friend + [S] + stub_src
        has_kt = any(f.endswith('.kt') for d, _, fs in os.walk(S) for f in fs)
        r = subprocess.run(args if has_kt else ['true'], capture_output=True, text=True, cwd='/tmp')
        if not has_kt: os.makedirs(kout, exist_ok=True)
        open(os.path.join(work, 'k.log.%d' % it), 'w').write(r.stdout + r.stderr)
        errs = {}
        for line in (r.stdout + r.stderr).splitlines():
            m = re.match(r'(?:e: )?(?:file://)?(/[^:]+\.(?:kt|java)):\d+:\d+:? (?:error: )?(.*)', line)
            if m:
                f = rel(m.group(1))
                if f: errs.setdefault(f, m.group(2))
                elif m.group(1).startswith(stubs): print('STUB ERROR', line)
        if r.returncode and not errs:  # "class a.b.C, unresolved supertypes: D": drop C's file
            for m in re.finditer(r'class ([\w.]+), unresolved supertypes', r.stdout + r.stderr):
                f = m.group(1).replace('.', '/')
                for ext in ('.java', '.kt'):
                    for c in [x for x in cands if x.endswith(f.split('/')[-1] + ext)]:
                        if os.path.exists(os.path.join(S, c)): errs[c] = 'unresolved supertypes'
        if r.returncode and not errs:
            print('kotlinc failed without file errors; see', os.path.join(work, 'k.log.%d' % it))
            print((r.stdout + r.stderr)[-3000:]); sys.exit(1)
        if errs:
            print('iter %d kotlin: drop %d' % (it, drop(errs, 'k'))); sys.stdout.flush(); continue
        javas = [os.path.join(d, f) for d, _, fs in os.walk(S) for f in fs if f.endswith('.java')]
        if not friend: javas += [os.path.join(d, f) for d, _, fs in os.walk(stubs) for f in fs if f.endswith('.java')]
        open(os.path.join(work, 'j.args'), 'w').write('\n'.join(javas))
        jout = os.path.join(work, 'jout'); shutil.rmtree(jout, ignore_errors=True); os.makedirs(jout)
        r = subprocess.run(['javac', '-J-Xmx4g', '-J-Xss8m', '-nowarn', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW',
                            '-proc:none', '-d', jout, '-cp', ':'.join(cp + [kout]), '@' + os.path.join(work, 'j.args')],
                           capture_output=True, text=True, cwd='/tmp')
        open(os.path.join(work, 'j.log.%d' % it), 'w').write(r.stdout + r.stderr)
        errs = {}
        for line in (r.stdout + r.stderr).splitlines():
            m = re.match(r'(/[^:]+\.java):\d+: error: (.*)', line)
            if m:
                f = rel(m.group(1))
                if f: errs.setdefault(f, m.group(2))
                elif m.group(1).startswith(stubs): print('STUB ERROR', line)
        if r.returncode and not errs:
            print('javac failed without file errors'); print((r.stdout + r.stderr)[-3000:]); sys.exit(1)
        if errs:
            print('iter %d javac: drop %d' % (it, drop(errs, 'j'))); sys.stdout.flush(); continue
        break
    ok = sorted(os.path.relpath(os.path.join(d, f), S) for d, _, fs in os.walk(S) for f in fs)
    open(os.path.join(work, 'ok.lst'), 'w').write('\n'.join(ok) + '\n')
    open(os.path.join(work, 'all.lst'), 'w').write('\n'.join(cands) + '\n')
    with open(os.path.join(work, 'dropped.tsv'), 'w') as fh:
        for f in sorted(dropped): fh.write('%s\t%s\n' % (f, dropped[f]))
    print('ok %d of %d' % (len(ok), len(cands)))

main()
