#!/usr/bin/env bash
# Unpacks each AAR that Maven copied, puts its classes.jar into target/classes, makes R for the app and every AAR with
# Debian's aapt, and writes Robolectric's test_config.properties pointing at the resources it made.
set -e
T="$1"; A="$T/aars"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(); pk=()
for f in "$A"/*.aar; do
  d="${f%.aar}"; rm -rf "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pk[@]}" | grep -v '^$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
printf 'android_resource_apk=%s\nandroid_custom_package=com.quavaria.app\nandroid_merged_manifest=%s\n' \
  "$(realpath "$T/resources.ap_")" "$(realpath src/main/AndroidManifest.xml)" \
  > "$T/test-classes/com/android/tools/test_config.properties"
