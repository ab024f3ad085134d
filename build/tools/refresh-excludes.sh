#!/bin/bash
# Run inside a checkout. Recomputes build-excludes.txt: scans the files now in the build plus every
# file under the given src/main/java prefixes (all files when no prefix is given), drops what does not
# compile, rewrites the list. usage: refresh-excludes.sh [prefix ...]   e.g. com/renmeto/videochat/app/util/
set -e
repo=$(git rev-parse --show-toplevel); name=$(basename $repo)
(cd $repo && mvn -B -q generate-sources >/dev/null)
mkdir -p /work/scan/$name
python3 - "$repo" "/work/scan/$name.cand" "$@" <<'PY'
import sys, os, re, subprocess
repo, out, prefixes = sys.argv[1], sys.argv[2], sys.argv[3:]
src = repo + '/src/main/java'
allf = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith(('.java', '.kt')))
staged = repo + '/target/staged-src'
inb = set(os.path.relpath(os.path.join(d, f), staged) for d, _, fs in os.walk(staged) for f in fs)
c = [f for f in allf if not prefixes or f in inb or any(f.startswith(p) for p in prefixes)]
open(out, 'w').write('\n'.join(c) + '\n')
open(out + '.all', 'w').write('\n'.join(allf) + '\n')
print(len(c), 'candidates of', len(allf))
PY
# at most two scans at once on this machine
while true; do
  for s in 1 2; do exec 9>/work/tools/scan.slot$s; if flock -n 9; then break 2; fi; done; sleep 10
done
python3 /work/tools/scan.py $repo /work/scan/$name/run /work/scan/$name.cand
python3 /work/tools/mkexcl.py /work/scan/$name.cand.all /work/scan/$name/run/ok.lst $repo/build-excludes.txt
echo "dropped files with their first error: /work/scan/$name/run/dropped.tsv"
