#!/usr/bin/env bash
# Unzips each aar that Maven copied (main and test-only apart), puts its classes.jar into the
# classes folder, and has Debian's aapt make R for the app and every main aar package, and the
# resource apk that Robolectric loads. Called by the pom: aapt.sh AAR_DIR GENERATED_DIR APK CLASSES TEST_CLASSES
set -euo pipefail
aars=$1 generated=$2 apk=$3 classes=$4 test_classes=$5
rm -rf "$aars/x" "$generated"
mkdir -p "$generated" "$classes" "$test_classes"
for kind in main test; do
  for aar in "$aars/$kind"/*.aar; do
    name=$(basename "$aar" .aar)
    if [ "$kind" = test ] && [ -e "$aars/main/$name.aar" ]; then continue; fi
    mkdir -p "$aars/x/$kind/$name"
    unzip -qo "$aar" -d "$aars/x/$kind/$name"
    into=$classes
    if [ "$kind" = test ]; then into=$test_classes; fi
    if [ -f "$aars/x/$kind/$name/classes.jar" ]; then
      unzip -qo "$aars/x/$kind/$name/classes.jar" -d "$into"
    fi
  done
done
# aapt 1 rejects <id name="x"/> in the values of lifecycle 2.3 and savedstate 1.1.
sed -i -E 's|<id name=("[^"]*") */>|<item type="id" name=\1/>|' "$aars"/x/main/*/res/values/values.xml
packages=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aars"/x/main/*/AndroidManifest.xml | paste -sd:)
res=()
for dir in "$aars"/x/main/*/res; do res+=(-S "$dir"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  -J "$generated" -F "$apk" --extra-packages "$packages"
