#!/usr/bin/env python3
"""closure.py <repo> <root file> ... : files that the roots reach through their references (imports,
same-package names), i.e. what must compile for the roots to compile. Prints the closure, marking files
still excluded (not in target/staged-src)."""
import os, re, sys, collections
repo = sys.argv[1]; roots = sys.argv[2:]
src = repo + '/src/main/java'
files = {}; byfqn = {}; bypkg = collections.defaultdict(dict); topfun = collections.defaultdict(dict)
for d, _, fs in os.walk(src):
    for f in fs:
        if not f.endswith(('.java', '.kt')): continue
        p = os.path.join(d, f); rel = os.path.relpath(p, src)
        txt = open(p, errors='ignore').read()
        m = re.search(r'^\s*package\s+([\w.]+)', txt, re.M); pkg = m.group(1) if m else ''
        files[rel] = (pkg, txt)
        name = f.rsplit('.', 1)[0]
        byfqn[pkg + '.' + name] = rel; bypkg[pkg][name] = rel
        if f.endswith('.kt'):  # top-level classes of a kt file
            for m in re.finditer(r'^(?:[\w ]*\s)?(?:class|interface|object)\s+(\w+)', txt, re.M):
                byfqn.setdefault(pkg + '.' + m.group(1), rel); bypkg[pkg].setdefault(m.group(1), rel)
            byfqn.setdefault(pkg + '.' + name + 'Kt', rel)  # file facade, as Java sees it
            for m in re.finditer(r'^(?:[\w ]*\s)?(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)', txt, re.M):
                byfqn.setdefault(pkg + '.' + m.group(1), rel); topfun[pkg].setdefault(m.group(1), rel)
def deps(rel):
    pkg, txt = files[rel]; out = set()
    code = re.sub(r'//[^\n]*|/\*.*?\*/', '', txt, flags=re.S)
    toks = set(re.findall(r'\b[A-Z]\w*', code))
    imported = set(m.group(1) for m in re.finditer(r'^\s*import\s+[\w.]+\.(\w+)\s*;?\s*$', txt, re.M))
    for m in re.finditer(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?', txt, re.M):
        q = m.group(1)
        if m.group(2):
            for n, r in bypkg.get(q, {}).items():
                if n in toks: out.add(r)
        else:
            while q and q not in byfqn and '.' in q: q = q.rsplit('.', 1)[0]
            if q in byfqn: out.add(byfqn[q])
    for n, r in bypkg.get(pkg, {}).items():
        if n in toks and n not in imported: out.add(r)  # an import names another class of that name
    if rel.endswith('.kt'):  # same-package top-level functions and properties
        words = set(re.findall(r'\b[a-z]\w*', code))
        for n, r in topfun.get(pkg, {}).items():
            if n in words: out.add(r)
    for m in re.finditer(r'\b((?:[a-z]\w*\.)+[A-Z]\w*)', txt):  # fully qualified uses
        if m.group(1) in byfqn: out.add(byfqn[m.group(1)])
    out.discard(rel); return out
staged = repo + '/target/staged-src'
seen = set(); todo = [r for r in roots]
while todo:
    r = todo.pop()
    if r in seen or r not in files: continue
    seen.add(r); todo.extend(deps(r))
out = [r for r in sorted(seen) if not os.path.exists(os.path.join(staged, r))]
print('# closure %d files, %d not in the build' % (len(seen), len(out)), file=sys.stderr)
print('\n'.join(out))
