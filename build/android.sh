#!/bin/bash
# Android build step for Maven (generate-sources): unpacks the AARs that Maven resolved (listed in
# target/aars.txt), puts their classes into target/classes, patches their resources so that
# Debian's aapt (v1, API 29) accepts them, builds R and the resource APK from the app's and the
# libraries' resources, compiles R, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/aar" "$T/r"
mkdir -p "$T/aar" "$T/r" "$T/classes" "$T/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
for aar in $(tr ':' '\n' < "$T/aars.txt" | grep '\.aar$'); do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  [ -d "$d/res" ] || continue
  # aapt v1 knows the framework up to API 29.
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(29\|[3-9][0-9]\)' -exec rm -rf {} +
  # aapt rejects the folder name; nothing the app uses needs it.
  rm -rf "$d/res/navigation"
  find "$d/res" -name '*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
    -e 's|<attr format="[^"]*" \(name="android:[^"]*"\)|<attr \1|g' \
    -e 's|"@id/|"@+id/|g' \
    -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' \
    -e 's| android:lStar="[^"]*"||g' \
    -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item type="dimen" name="\1">\2</item>|g' {} +
  # Material's <macro> values are inlined wherever they are used.
  if grep -qs '<macro ' "$d/res/values/values.xml"; then
    perl -0777 -ne 'print "$1\t$2\n" while m|<macro name="([^"]+)">([^<]*)</macro>|g' \
      "$d/res/values/values.xml" > "$d/macros.tsv"
    find "$d/res" -name '*.xml' -exec perl -0777 -i -pe '
      BEGIN { local $/ = "\n"; open F, "<", shift; while (<F>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
      s|\s*<macro name="[^"]+">[^<]*</macro>||g;
      s|\@macro/([\w.]+)|$m{$1}|g;' "$d/macros.tsv" {} +
  fi
  res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  "${res[@]}" -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$T/r" -F "$T/resources.apk" | grep -v '^Invalid ID 0x00000000.$' || true
[ -f "$T/resources.apk" ]
javac -nowarn -d "$T/classes" $(find "$T/r" -name R.java)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=de.valberen.partygames
PROPS
