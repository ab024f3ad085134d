#!/bin/bash
# Run in a checkout: mvn compile, exclude the files with errors, repeat until it compiles.
repo=$(git rev-parse --show-toplevel); cd $repo
for i in 1 2 3 4 5 6 7 8 9 10; do
  mvn -B -o -q compile > /tmp/fixexcl.$$.log 2>&1 && { echo "green after $i"; exit 0; }
  grep -oE "target/staged-src/[^:]+\.(kt|java)" /tmp/fixexcl.$$.log | sed 's#target/staged-src/##' | sort -u > /tmp/fixexcl.$$.bad
  n=$(wc -l < /tmp/fixexcl.$$.bad); echo "iter $i: $n files"
  [ $n -eq 0 ] && { tail -30 /tmp/fixexcl.$$.log; exit 1; }
  cat /tmp/fixexcl.$$.bad >> build-excludes.txt
done
