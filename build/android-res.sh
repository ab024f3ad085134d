#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after dependency:copy-dependencies put
# the .aar files under target/aar/{main,test}/<repository layout>/).
#  1. unpack every AAR into a folder beside it
#  2. put each AAR's classes.jar (+ libs/*.jar) on the class path by unzipping it into
#     target/classes (main AARs) or target/test-classes (test-only AARs)
#     and jetify them (build/jetify.pl: android.support names -> their androidx twins)
#  3. patch AAR res so aapt v1 + API 29 framework-res accept it (build/fix-aar-res.pl)
#  4. aapt (v1) package: app res first (wins), then every main AAR's res (--auto-add-overlay)
#     -> target/resources.ap_ (Robolectric binary resources) and the app's R.java, plus a thin
#     R.java for every AAR package with a non-empty R.txt -> target/generated-sources/r
# env: SKIP_R_PACKAGES="a.b c.d"  packages whose R the sources already ship
#      FULL_LIBRARY_R=1           let aapt write a full R per library (--extra-packages; ~20x bigger)
set -euo pipefail
BASE=${1:?basedir}; TGT=${2:-$BASE/target}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RDIR=$TGT/generated-sources/r
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

explode() { # $1 = aar dir, $2 = classes output dir, $3 = aar dir to skip duplicates of
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  find "$1" -name '*.aar' | sort | while IFS= read -r aar; do
    rel=${aar#"$1"/}
    if [ -n "${3:-}" ] && [ -f "$3/$rel" ]; then rm -f "$aar"; continue; fi  # already in main
    d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF" "$2/module-info.class"
}
explode "$TGT/aar/main" "$TGT/classes"
explode "$TGT/aar/test" "$TGT/test-classes" "$TGT/aar/main"
# served AARs whose classes still name android.support classes: rewrite those names to androidx
perl "$BASE/build/jetify.pl" "$TGT/classes" "$TGT/test-classes"

# aapt v1 can't take some AGP/aapt2 output or attrs newer than API 29: patch the AAR res
ATTRS=$TGT/aar/android-attrs.txt
aapt dump resources "$FW" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:attr\/\([^:]*\):.*/\1/p' | sort -u > "$ATTRS"
# resources for API 30+ only (-v30 ...) name framework res that API 29 lacks; the defaults serve
find "$TGT/aar/main" -path '*/res/*' -type d -regex '.*-v[3-9][0-9]' -prune -exec rm -rf {} +
find "$TGT/aar/main" -path '*/res/*' -name '*.xml' -print0 > "$TGT/aar/res-files.lst"
perl "$BASE/build/fix-aar-res.pl" "$ATTRS" "$TGT/aar/res-files.lst"

APP_PKG=$(pkg_of "$MANIFEST")
S_ARGS=(-S "$BASE/src/main/res")
A_ARGS=(); [ -d "$BASE/src/main/assets" ] && A_ARGS=(-A "$BASE/src/main/assets")
EXTRA=()
SKIP_R=" ${SKIP_R_PACKAGES:-} "   # packages whose R.java the app source already ships
while IFS= read -r man; do
  d=$(dirname "$man")
  [ -d "$d/res" ] && S_ARGS+=(-S "$d/res")
  p=$(pkg_of "$man")
  if [ -s "$d/R.txt" ] && [ "$p" != "$APP_PKG" ] && [[ "$SKIP_R" != *" $p "* ]]; then EXTRA+=("$p"); fi
done < <(find "$TGT/aar/main" -mindepth 2 -name AndroidManifest.xml | sort)
# aapt v1 aborts ("First type is not attr!") unless type 0x01 is attr or empty. If public.xml
# pins attr elsewhere (e.g. 0x7f04 as aapt2 numbers it), pin EVERY type so 0x01 stays empty:
# types the app did not pin get free type ids from 0x02 up, in aapt2's alphabetical order.
PINS=$TGT/aapt-pins; rm -rf "$PINS"
PUB=$(find "$BASE/src/main/res" -path '*/values*/*' -name '*.xml' -exec grep -l '<public ' {} + 2>/dev/null || true)
# The code's anim ids are 0x7f01.... (anim is type 0x01 as aapt2 numbers it), which aapt v1 keeps for
# attr: aapt gets a copy of the app res whose anim pins name a free type id instead, and after
# packaging build/swap-res-type.pl swaps that id and 0x01 in resources.ap_ and R.java.
RES=$BASE/src/main/res; SWAP=
if [ -n "$PUB" ] && grep -h '<public ' $PUB | grep 'type="anim"' | grep -q 'id="0x7f01'; then
  SWAP=2; while grep -h '<public ' $PUB | grep -q "id=\"0x7f$(printf %02x $SWAP)"; do SWAP=$((SWAP+1)); done
  SWAP=$(printf %02x $SWAP)
  RES=$TGT/aapt-res; rm -rf "$RES"; cp -al "$BASE/src/main/res" "$RES" 2>/dev/null || cp -r "$BASE/src/main/res" "$RES"
  for f in $PUB; do g=$RES/${f#"$BASE/src/main/res/"}; rm -f "$g"
    sed "/type=\"anim\"/s/id=\"0x7f01/id=\"0x7f$SWAP/" "$f" > "$g"; done
  PUB=$(printf '%s\n' $PUB | sed "s|^$BASE/src/main/res|$RES|")
  S_ARGS[1]=$RES
fi
if [ -n "$PUB" ] && grep -h '<public ' $PUB | grep 'type="attr"' | grep -qv 'id="0x7f01'; then
  P1=$TGT/aapt-pass1; rm -rf "$P1"; mkdir -p "$P1"
  # pass 1 (types present, one name each) on a copy of the app res without its public.xml
  cp -r "$RES" "$P1/res"; rm -f $(printf '%s\n' $PUB | sed "s|^$RES|$P1/res|")
  aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FW" -S "$P1/res" "${S_ARGS[@]:2}" -J "$P1"
  mkdir -p "$PINS/values"
  declare -A USED=() PINNED=()
  while read -r t hex; do PINNED[$t]=1; USED[$((16#$hex))]=1; done < <(
    grep -h '<public ' $PUB | sed -n 's/.*type="\([a-z]*\)".*id="0x7f\(..\).*/\1 \2/p' | sort -u)
  id=2
  { echo "<resources>"
    while read -r t name; do
      [ -n "${PINNED[$t]:-}" ] && continue
      while [ -n "${USED[$id]:-}" ]; do id=$((id+1)); done; USED[$id]=1
      printf '  <public type="%s" name="%s" id="0x7f%02x0000"/>\n' "$t" "$name" "$id"
    done < <(sed -n 's/^ *public static final class \([a-z]*\) {/TYPE \1/p; s/^ *public static final int \([A-Za-z0-9_]*\)=0x7f.*/ENTRY \1/p' \
               "$P1/$(echo "$APP_PKG" | tr . /)/R.java" |
             awk '$1=="TYPE"{t=$2; next} t!="styleable" && !(t in f){f[t]=$2; print t, $2}' | sort)
    echo "</resources>"
  } > "$PINS/values/public_types.xml"
  S_ARGS+=(-S "$PINS")
  echo "android-res: attr not at 0x7f01 -> pinned the other types:"; grep '<public' "$PINS/values/public_types.xml"
fi

rm -rf "$RDIR"; mkdir -p "$RDIR"
XP=()
if [ "${FULL_LIBRARY_R:-0}" = 1 ] && [ ${#EXTRA[@]} -gt 0 ]; then   # aapt's own full R per library (big)
  XP=(--extra-packages "$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)")
fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -J "$RDIR" "${XP[@]}" -F "$TGT/resources.ap_"
if [ ${#XP[@]} -eq 0 ]; then
  # Thin library R: <lib>.R.<type> extends <app>.R.<type>. Library bytecode does getstatic on
  # its own R; the JVM resolves the field in the superclass (JVMS 5.4.3.2), so one full R suffices.
  APPR=$RDIR/$(echo "$APP_PKG" | tr . /)/R.java
  sed -i 's/^\( *\)public static final class \([a-z]*\) {/\1public static class \2 {/' "$APPR"
  TYPES=$(sed -n 's/^ *public static class \([a-z]*\) {/\1/p' "$APPR")
  for p in $(printf '%s\n' "${EXTRA[@]}" | sort -u); do
    d=$RDIR/$(echo "$p" | tr . /); mkdir -p "$d"
    { echo "package $p;"; echo "public final class R {"
      for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t {}"; done
      echo "}"; } > "$d/R.java"
  done
fi
if [ -n "$SWAP" ]; then perl "$BASE/build/swap-res-type.pl" 7f "$SWAP" 01 "$TGT/resources.ap_" $(find "$RDIR" -name R.java); fi
echo "android-res: $(( ${#S_ARGS[@]} / 2 )) res dirs, R for $APP_PKG + ${#EXTRA[@]} library packages -> $TGT/resources.ap_"
