#!/bin/bash
# Quick compile check of a few files against this checkout's last build (target/classes from
# `mvn -B compile`). usage: check.sh path/under/src/main/java/A.kt ...   errors go to stdout.
repo=$(git rev-parse --show-toplevel); name=$(basename $repo)
printf '%s\n' "$@" > /tmp/check.$name.lst
SCAN_EXTRA_CP=$repo/target/classes python3 /work/tools/scan.py $repo /work/scan/check.$name /tmp/check.$name.lst | tail -3
cat /work/scan/check.$name/dropped.tsv
