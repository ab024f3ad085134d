#!/bin/bash
# cyclecheck.sh [prefix ...]: compiles every excluded file that CCApplication reaches (closure.py) together,
# against this checkout's target/classes (runs mvn compile first). Prints the errors of the first kotlin
# pass and of the first javac pass, only for files under the given src/main/java prefixes (all if none).
# Full logs: /work/scan/cyc.<checkout>/k.log.1 and j.log.N (first javac log = lowest N with a j.log).
repo=$(git rev-parse --show-toplevel); name=$(basename $repo)
cd $repo && { mvn -B -q -o compile >/tmp/cyc.$name.mvn 2>&1 || { echo "mvn compile failed:"; tail -20 /tmp/cyc.$name.mvn; exit 1; }; }
python3 /work/tools/closure.py $repo com/renmeto/videochat/app/CCApplication.java | grep -v '^#' | sed 's/ .*//' > /tmp/cyc.$name.lst
echo "closure: $(wc -l < /tmp/cyc.$name.lst) excluded files"
while true; do
  for s in 1 2 3; do exec 9>/work/tools/scan.slot$s; if flock -n 9; then break 2; fi; done; sleep 10
done
SCAN_EXTRA_CP=$repo/target/classes python3 /work/tools/scan.py $repo /work/scan/cyc.$name /tmp/cyc.$name.lst | tail -4
exec 9>&-
w=/work/scan/cyc.$name
j=$(ls $w/j.log.* 2>/dev/null | sort -t. -k3 -n | head -1)
for f in $w/k.log.1 $j; do
  [ -f "$f" ] || continue
  echo "== $(basename $f): $(grep -c 'error' $f) errors in all"
  if [ $# -eq 0 ]; then grep -A2 'error' $f | sed "s#$w/src/##"; else
    for p in "$@"; do grep -A2 "$w/src/$p" $f; done | sed "s#$w/src/##"; fi
done
