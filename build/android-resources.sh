#!/usr/bin/env bash
# Build step called by the pom (generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes, test-only ones in target/test-classes),
# makes their res/ readable by Debian's aapt 1, generates R for the app and every library with one
# id space, packs target/resources.ap_ and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
STAMP=$T/resources.ap_

if [ -f "$STAMP" ] && [ -z "$(find src/main/res src/main/assets $MANIFEST $T/aars -newer "$STAMP" -print -quit)" ]; then
  echo "android resources up to date"; exit 0
fi

rm -rf $T/aars/unpacked $T/aars/res $T/generated-sources/r
mkdir -p $T/aars/unpacked $T/aars/res $T/classes $T/test-classes $T/generated-sources/r

unpack() { # $1 aar, $2 class output dir
  local name; name=$(basename "$1" .aar)
  local dir=$T/aars/unpacked/$name
  mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -x 'META-INF/*' -d "$2" > /dev/null 2>&1
    unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" $T/aars/res/$name
    python3 - "$dir/AndroidManifest.xml" >> $T/aars/packages <<'PY'
import re, sys
print(re.search(r'package="([^"]+)"', open(sys.argv[1], encoding="utf-8").read()).group(1))
PY
  fi
}

: > $T/aars/packages
for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

# aapt 1 reads neither <id name=…/>, formats of android: attrs in declare-styleable, nor forward @id refs
python3 - $T/aars/res <<'PY'
import os, re, sys
for root, _, names in os.walk(sys.argv[1]):
    for n in names:
        if not n.endswith(".xml"):
            continue
        p = os.path.join(root, n)
        s = open(p, encoding="utf-8").read()
        if os.path.basename(root).startswith("values"):
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            s = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', s)
        else:
            s = re.sub(r'"@id/', '"@+id/', s)
        open(p, "w", encoding="utf-8").write(s)
PY

res_args=(-S src/main/res)
for d in $T/aars/res/*; do res_args+=(-S "$d"); done
extra=$(sort -u $T/aars/packages | grep -vx com.br.galrorex.mondaine | paste -sd: -)
aapt package -f -m --auto-add-overlay -M $MANIFEST "${res_args[@]}" -A src/main/assets -I $FRAMEWORK \
  -J $T/generated-sources/r --extra-packages "$extra:com.android.mltcode.blecorelib" -F $STAMP

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$STAMP
android_custom_package=com.br.galrorex.mondaine
PROPS
