#!/usr/bin/env python3
"""mkexcl.py all.lst ok.lst excludes.txt : rewrites excludes.txt (keeps its leading # lines) with
compact Ant patterns for the files of all.lst not in ok.lst (a dir/ where nothing below compiles)."""
import sys, os
allf = [l.strip() for l in open(sys.argv[1]) if l.strip()]
ok = set(l.strip() for l in open(sys.argv[2]) if l.strip())
out = sys.argv[3]
head = []
if os.path.exists(out):
    for l in open(out):
        if l.startswith('#'): head.append(l.rstrip('\n'))
        else: break
bad = [f for f in allf if f not in ok]
okdirs = set()
for f in ok:
    d = os.path.dirname(f)
    while d:
        okdirs.add(d); d = os.path.dirname(d)
pats = set()
for f in bad:
    # highest ancestor dir with no ok file below
    parts = f.split('/')
    pat = f
    for i in range(1, len(parts)):
        d = '/'.join(parts[:i])
        if d not in okdirs:
            pat = d + '/'; break
    pats.add(pat)
open(out, 'w').write('\n'.join(head + sorted(pats)) + '\n')
print(len(bad), 'excluded,', len(pats), 'patterns')
