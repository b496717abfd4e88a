#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks every AAR that Maven resolved
# (target/aars.txt), puts its classes into target/classes, compiles the app's res/ with the
# libraries' res/ through Debian's aapt into R classes and target/resources.ap_, and writes the
# config that Robolectric reads to load that APK.
set -euo pipefail
cd "$(dirname "$0")"
T="$PWD/target"
APP_PKG=com.seldenex.unseen.nolastseen.hidebluetick
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools" "$T/tmp"

res=()
pkgs=()
IFS=: read -ra list < "$T/aars.txt" || true
for aar in "${list[@]}"; do
  [ -n "$aar" ] || continue
  d="$T/aars/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
  fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -m -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
EOF
