#!/usr/bin/env bash
# Android resources and aar libraries for a Maven build, without Gradle or the Android SDK.
# Called by the pom (exec-maven-plugin, phase generate-sources):
#   android-res.sh <basedir> <build-dir> <app-package> [framework-res.apk]
# 1. unpacks every aar that Maven resolved (lists written by dependency:build-classpath to
#    target/aars/{main,test}.classpath) into target/aars/<artifact>-<version>/,
# 2. extracts their classes.jar (+ libs/*.jar) into target/classes (test-only aars:
#    target/test-classes), so javac, surefire and exec see them (SmartRefreshLayout's classes
#    are pointed from the support library at androidx by Jetify.java),
# 3. compiles app + library resources with Debian's aapt2 into
#    target/aapt/app-resources.apk (+ R.txt),
# 4. writes target/aapt/r/<lib package>/R.java for every library with resources (the symbols
#    of the library's own R.txt, with the ids of the compiled table), and the app's R.java
#    unless a hand-written one is kept in src/main/java, which is then checked id by id.
# Options (environment, set from pom properties):
#   AAPT_MAX_RES_VERSION=29  drop library resources qualified -v30 and up (material >= 1.6
#                            has values-v31 that name API 31 framework colors)
#   AAPT_SHIM_ATTRS=lStar    framework attributes newer than API 29 that aars use (androidx.core
#                            >= 1.7 uses android:lStar): a one-file "android" package defining
#                            them with their real ids (read from the android-all jar with javap)
#                            is built and given to aapt as a second -I
#   ANDROID_ALL_JAR, JAVAP   needed by AAPT_SHIM_ATTRS
# Needs: apt-get install -y aapt android-framework-res
set -euo pipefail

BASEDIR=$1 BUILD=$2 APP_PKG=$3
FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
JAR=${JAR:-jar}
AARS=$BUILD/aars OUT=$BUILD/aapt
MAIN_SRC=$BASEDIR/src/main
APP_R=${APP_PKG//.//}/R.java
HAND_R=$BASEDIR/src/main/java/$APP_R

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unpack <list-file> <classes-dir> <array-name>: unpacks the aars of the list (again, into a
# wiped classes dir, whenever the list or this script changed) and stores their dirs, in
# Maven's order.
unpack() {
  local list=$1 classes=$2 aar dir jar
  local -n dirs=$3
  local -a aars=()
  dirs=()
  [ -s "$list" ] && { IFS=: read -r -a aars < "$list" || true; }
  if ! { [ "$list.done" -nt "$0" ] && cmp -s "$list" "$list.done"; }; then
    rm -rf "$classes"; mkdir -p "$classes"
    for aar in "${aars[@]}"; do
      dir=$AARS/$(basename "$aar" .aar)
      rm -rf "$dir"; mkdir -p "$dir"
      (cd "$dir" && "$JAR" xf "$aar")
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$classes" && "$JAR" xf "$jar"); fi
      done
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
    # SmartRefreshLayout v2, as served, was built against the support library: point it at androidx
    "${JAR%/jar}/java" "$(dirname "$0")/Jetify.java" "$classes" com/scwang/smart
    cp "$list" "$list.done"
  fi
  for aar in "${aars[@]}"; do dirs+=("$AARS/$(basename "$aar" .aar)"); done
}

unpack "$AARS/main.classpath" "$BUILD/classes" MAIN_AARS
unpack "$AARS/test.classpath" "$BUILD/test-classes" TEST_AARS

# nothing to do when no input is newer than the last resource apk and the options are the same
CONFIG="$FRAMEWORK|${AAPT_MAX_RES_VERSION:-}|${AAPT_SHIM_ATTRS:-}"
if [ -f "$OUT/app-resources.apk" ] && [ "$(cat "$OUT/config" 2>/dev/null)" = "$CONFIG" ] \
   && [ -z "$(find "$MAIN_SRC/res" "$MAIN_SRC/AndroidManifest.xml" "$MAIN_SRC/assets" \
        "$AARS/main.classpath" "$HAND_R" "$0" -newer "$OUT/app-resources.apk" 2>/dev/null | head -n1)" ]; then
  echo "aapt: resources up to date"
  exit 0
fi

PKGS=() PKG_TXT=() LIB_RES=()
for dir in "${MAIN_AARS[@]}"; do
  if [ -d "$dir/res" ]; then LIB_RES+=("$dir"); fi
  if [ -s "$dir/R.txt" ]; then   # an R class only for libraries that have resources
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then PKGS+=("$pkg"); PKG_TXT+=("$dir/R.txt"); fi
  fi
done
ASSET_ARGS=()
if [ -d "$MAIN_SRC/assets" ]; then ASSET_ARGS=(-A "$MAIN_SRC/assets"); fi

rm -rf "$OUT"; mkdir -p "$OUT/gen" "$OUT/r"
INCLUDE_ARGS=(-I "$FRAMEWORK")
if [ -n "${AAPT_SHIM_ATTRS:-}" ]; then
  shim=$OUT/android-shim
  mkdir -p "$shim/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$shim/AndroidManifest.xml"
  consts=$("${JAVAP:-javap}" -constants -cp "$ANDROID_ALL_JAR" 'android.R$attr')
  { echo '<resources>'
    for a in ${AAPT_SHIM_ATTRS//,/ }; do
      id=$(sed -nE "s/.* int $a = (-?[0-9]+);/\1/p" <<<"$consts")
      [ -n "$id" ] || { echo "android.R.attr.$a not in $ANDROID_ALL_JAR" >&2; exit 1; }
      printf '    <attr name="%s" />\n    <public type="attr" name="%s" id="0x%08x" />\n' "$a" "$a" "$id"
    done
    echo '</resources>'; } > "$shim/res/values/attrs.xml"
  "$AAPT" package -f -x -M "$shim/AndroidManifest.xml" -S "$shim/res" -F "$shim/android-shim.apk"
  INCLUDE_ARGS+=(-I "$shim/android-shim.apk")
fi
# aapt2 (Debian's, beside aapt): aapt 1 insists that attr is the first resource type, but the
# first commit's R.java has anim at 0x7f01 and attr at 0x7f04 (ids aapt2 assigned). Each aar's
# res/ is compiled once (resources qualified above AAPT_MAX_RES_VERSION dropped), the app's res/
# on every run; the link overlays them: libraries in reverse Maven order, the app last (wins).
LINK_ARGS=()
for (( i=${#LIB_RES[@]}-1; i>=0; i-- )); do
  dir=${LIB_RES[$i]}
  if [ ! -f "$dir/res.zip" ]; then
    if [ -n "${AAPT_MAX_RES_VERSION:-}" ]; then
      find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v[0-9]+' | while read -r q; do
        if [ "${q##*-v}" -gt "$AAPT_MAX_RES_VERSION" ]; then rm -rf "$q"; fi; done
    fi
    "$AAPT2" compile --dir "$dir/res" -o "$dir/res.zip"
  fi
  LINK_ARGS+=(-R "$dir/res.zip")
done
"$AAPT2" compile --dir "$MAIN_SRC/res" -o "$OUT/app-res.zip"
echo "aapt2 link: ${#LIB_RES[@]} libraries + src/main/res"
"$AAPT2" link -o "$OUT/app-resources.apk.tmp" --manifest "$MAIN_SRC/AndroidManifest.xml" \
  "${INCLUDE_ARGS[@]}" --auto-add-overlay --no-version-vectors "${ASSET_ARGS[@]}" \
  --java "$OUT/gen" --output-text-symbols "$OUT/R.txt" "${LINK_ARGS[@]}" -R "$OUT/app-res.zip"

# R class of each library: the symbols of its own R.txt with the ids of the compiled table
# ($OUT/R.txt). (aapt --extra-packages would do it too, but writes the whole table into every
# package: aapt 7x slower and ~50 MB of R.java to compile.) Symbols that the library's R.txt
# inherited from older versions of its dependencies and that no longer exist are skipped.
lib_r() { # package lib-R.txt
  local out=$OUT/r/${1//.//}
  mkdir -p "$out"
  awk -v pkg="$1" '
    FNR==NR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[k]=v; arr[k]=($1=="int[]"); next }
    { k=$2" "$3
      if (k in done) next; done[k]=1
      if (!(k in val)) { skipped++; next }
      if (!($2 in body)) types[++nt]=$2
      body[$2]=body[$2] "        public static final int" (arr[k] ? "[] " : " ") $3 " = " val[k] ";\n" }
    END {
      print "/* Generated by build-tools/android-res.sh from aapt R.txt. Do not edit. */"
      print "package " pkg ";\n\npublic final class R {\n    private R() {}"
      for (i = 1; i <= nt; i++) { print "    public static final class " types[i] " {"; printf "%s", body[types[i]]; print "    }" }
      print "}"
      if (skipped) print "note: " pkg ": " skipped " symbols of its R.txt are not in the table (skipped)" > "/dev/stderr"
    }' "$OUT/R.txt" "$2" > "$out/R.java"
}
for i in "${!PKGS[@]}"; do lib_r "${PKGS[$i]}" "${PKG_TXT[$i]}"; done

if [ ! -f "$HAND_R" ]; then
  # the app's R: aapt's
  mkdir -p "$(dirname "$OUT/r/$APP_R")"; cp "$OUT/gen/$APP_R" "$OUT/r/$APP_R"
else
  # hand-written R (the first commit's): every "int name = <decimal>;" must equal the id aapt
  # assigned (R.txt); pin them in res/values/public.xml. Resources that don't exist yet are named.
  awk '
    function hex(h,  i, n) { n=0; h=tolower(substr(h,3)); for (i=1;i<=length(h);i++) n=n*16+index("0123456789abcdef",substr(h,i,1))-1; return n }
    FNR==NR { if ($1=="int") id[$2" "$3]=hex($4); next }
    /static final class [a-z]+ \{/ { for (i=1;i<=NF;i++) if ($i=="class") t=$(i+1) }
    t!="styleable" && match($0, /int[ \t]+[A-Za-z0-9_]+[ \t]*=[ \t]*-?[0-9]+;/) {
      s=substr($0,RSTART,RLENGTH); gsub(/[ \t;]/,"",s); sub(/^int/,"",s); split(s,kv,"=")
      if (!((t" "kv[1]) in id)) { missing[t]=missing[t] " " kv[1]; nmiss++ }
      else if (id[t" "kv[1]]!=kv[2]+0) { printf "R.java: %s.%s = %s but aapt assigned %d (pin it in res/values/public.xml)\n", t, kv[1], kv[2], id[t" "kv[1]]; bad=1 }
    }
    END { if (nmiss) { print "R.java: " nmiss " resources do not exist yet:"; for (k in missing) print "  " k ":" missing[k] }
          exit bad }' "$OUT/R.txt" "$HAND_R" >&2
fi
# com.ixrovio.publictool (the app's helper package) reads the same resources: its R is the app's, same ids
for pkg in ${EXTRA_R_PACKAGES:-}; do
  mkdir -p "$OUT/r/${pkg//.//}"
  sed "1,/^package /s/^package .*;/package $pkg;/" "$OUT/gen/$APP_R" > "$OUT/r/${pkg//.//}/R.java"
done
mv "$OUT/app-resources.apk.tmp" "$OUT/app-resources.apk"
echo "$CONFIG" > "$OUT/config"
echo "aapt: ${#MAIN_AARS[@]} aars (+${#TEST_AARS[@]} test), R classes for: ${PKGS[*]:-none}"
