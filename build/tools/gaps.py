#!/usr/bin/env python3
"""gaps.py <scan run dir> <repo>: truly missing names (not declared in src/main/java or stubs) from the
first kotlin log and the first javac log of a scan, with the count of errors and user files."""
import re, os, sys, glob, collections
run, repo = sys.argv[1], sys.argv[2]
only = set(l.strip() for l in open(sys.argv[3])) if len(sys.argv) > 3 else None
declared = set()
for root in (repo + '/src/main/java', repo + '/stubs'):
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                declared.add(f.rsplit('.', 1)[0])
                try: txt = open(os.path.join(d, f), errors='ignore').read()
                except: continue
                for m in re.finditer(r'\b(?:class|interface|object|enum|fun|val|var|typealias)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', txt): declared.add(m.group(1))
                for m in re.finditer(r'\b(?:public|private|protected|static)\s[\w<>\[\], .]*?\s(\w+)\s*\(', txt): declared.add(m.group(1))
cnt = collections.Counter(); users = collections.defaultdict(set)
def rel(p):
    p = p.split("/src/", 1)[-1]; return p
klogs = sorted(glob.glob(run + '/k.log.*'), key=lambda p: int(p.rsplit('.', 1)[1]))
jlogs = sorted(glob.glob(run + '/j.log.*'), key=lambda p: int(p.rsplit('.', 1)[1]))
for line in open(klogs[0]):
    m = re.match(r'(/\S+?\.(?:kt|java)):\d+:\d+: error: unresolved reference: (\w+)', line)
    if m and only is not None and rel(m.group(1)) not in only: continue
    if m and m.group(2) not in declared: cnt[m.group(2)] += 1; users[m.group(2)].add(rel(m.group(1)))
if jlogs:
    lines = open(jlogs[0]).read().splitlines()
    for i, line in enumerate(lines):
        m = re.match(r'(/\S+?\.java):\d+: error: (?:cannot find symbol|package ([\w.]+) does not exist)', line)
        if not m: continue
        if only is not None and rel(m.group(1)) not in only: continue
        name = None
        if m.group(2): name = m.group(2)
        else:
            for l in lines[i + 1:i + 5]:
                mm = re.match(r'\s+symbol:\s+(?:class|variable|method|static) (\w+)', l)
                if mm: name = mm.group(1); break
        if name and name.split('.')[-1] not in declared: cnt[name] += 1; users[name].add(rel(m.group(1)))
for n, c in cnt.most_common():
    u = sorted(users[n])
    print('%5d %-40s %3d files: %s' % (c, n, len(u), ' '.join(u[:4]) + (' ...' if len(u) > 4 else '')))
