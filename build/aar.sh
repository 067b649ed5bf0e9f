#!/usr/bin/env bash
# Run by the build (exec-maven-plugin, generate-sources) with the build folder as its argument, after
# maven-dependency-plugin copied the AARs to target/aar.
# 1. Unpacks every AAR into target/aar/<groupId>.<artifactId>/; the classes of the app's own AARs go
#    into target/classes (Maven puts no AAR on a class path), the test ones' (androidx.test:monitor)
#    stay in target/aar/<groupId>.<artifactId>/classes.jar for surefire.
# 2. Runs Debian's aapt over src/main/res and the AARs' res/: R.java for the app's packages and the
#    AARs' packages in target/generated-sources/aapt, the resource file target/app.ap_.
# 3. Writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t="${1:-$top/target}"
aars="$t/aar"
mkdir -p "$aars" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources" "$t/no-source-path"
test_only=" androidx.test.monitor "
res_args=()
packages="com.drateto.function:com.drateto.securities:com.drateto.trade:com.drateto.widget:com.drateto.appwidget"
for j in "$aars"/*.aar; do
  name=$(basename "$j" .aar)
  d="$aars/$name"
  if [ ! -f "$d/.done" ] || [ "$j" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$j" -d "$d"
    touch "$d/.done"
  fi
  if [[ "$test_only" != *" $name "* ]] && [ -f "$d/classes.jar" ] && [ ! -f "$t/classes/.aar-$name" ]; then
    unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$t/classes" || [ $? -eq 11 ]  # 11: only META-INF
    touch "$t/classes/.aar-$name"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install -y android-framework-res" >&2; exit 1; }
gen=$(mktemp -d "$t/aapt.XXXXXX"); mkdir -p "$gen/java"  # built aside, then swapped in: a failed run leaves the last R
trap 'rm -rf "$gen"' EXIT
aapt package -f -m --auto-add-overlay \
  -J "$gen/java" -F "$gen/app.ap_" \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
  -I "$framework" --extra-packages "$packages"
mv "$gen/app.ap_" "$t/app.ap_"
rm -rf "$t/generated-sources/aapt.old"
[ -d "$t/generated-sources/aapt" ] && mv "$t/generated-sources/aapt" "$t/generated-sources/aapt.old"
mv "$gen/java" "$t/generated-sources/aapt"
rm -rf "$t/generated-sources/aapt.old"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$t/app.ap_
android_custom_package=com.syterio
PROPS
