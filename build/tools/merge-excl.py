#!/usr/bin/env python3
"""merge-excl.py : in a repo with build-excludes.txt conflicted, excludes only what both sides exclude
(a file either side builds comes in), rewritten compactly."""
import re, os, subprocess, sys
def ant(p):
    if p.endswith('/'): p += '**'
    r = ''
    while p:
        if p.startswith('**/'): r += '(?:.*/)?'; p = p[3:]
        elif p.startswith('**'): r += '.*'; p = p[2:]
        elif p.startswith('*'): r += '[^/]*'; p = p[1:]
        elif p.startswith('?'): r += '[^/]'; p = p[1:]
        else: r += re.escape(p[0]); p = p[1:]
    return re.compile('^' + r + r'\Z')
def pats(txt):
    return [ant(l.split('#')[0].strip()) for l in txt.splitlines() if l.split('#')[0].strip()]
repo = subprocess.check_output(['git', 'rev-parse', '--show-toplevel'], text=True).strip()
src = repo + '/src/main/java'
allf = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith(('.java', '.kt')))
ours = pats(subprocess.check_output(['git', 'show', ':2:build-excludes.txt'], cwd=repo, text=True))
theirs = pats(subprocess.check_output(['git', 'show', ':3:build-excludes.txt'], cwd=repo, text=True))
def tree(rev):
    try: return set(l[len('src/main/java/'):] for l in subprocess.check_output(['git', 'ls-tree', '-r', '--name-only', rev, 'src/main/java'], cwd=repo, text=True).split())
    except subprocess.CalledProcessError: return set(allf)
o_t, t_t = tree('HEAD'), tree('MERGE_HEAD')
def exc(f, ps, t, other_t): return any(p.match(f) for p in ps) if f in t else True if f not in other_t else None
ok = []
for f in allf:
    a, b = (any(p.match(f) for p in ours) if f in o_t else None), (any(p.match(f) for p in theirs) if f in t_t else None)
    if a is None: a = b
    if b is None: b = a
    if not (a and b): ok.append(f)
head = subprocess.check_output(['git', 'show', ':2:build-excludes.txt'], cwd=repo, text=True).splitlines()
open('/tmp/me.all', 'w').write('\n'.join(allf) + '\n'); open('/tmp/me.ok', 'w').write('\n'.join(ok) + '\n')
open(repo + '/build-excludes.txt', 'w').write('\n'.join([l for l in head[:4] if l.startswith('#')]) + '\n')
subprocess.check_call(['python3', '/work/tools/mkexcl.py', '/tmp/me.all', '/tmp/me.ok', repo + '/build-excludes.txt'])
