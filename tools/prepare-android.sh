#!/usr/bin/env bash
# Build step (generate-sources): puts the classes of every AAR on the class path, links the app's and
# the AARs' resources with Debian's aapt into R.java and a resource APK, and writes Robolectric's
# test_config.properties. Arguments: the project folder, the build folder, the compile and the test
# class path files.
set -euo pipefail
base=$1; t=$2; cp_main=$3; cp_test=$4
rm -rf "$t/aar" "$t/generated-sources/aapt"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/aapt"
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # aar, class folder
  local aar=$1 out=$2 dir
  dir=$t/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null
  done
  echo "$dir"
}

res_args=(); packages=()
for aar in $(tr ':' '\n' < "$cp_main" | grep '\.aar$'); do
  dir=$(unpack "$aar" "$t/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 refuses three forms that the AARs' compiled resources use
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for aar in $(tr ':' '\n' < "$cp_test" | grep '\.aar$'); do
  grep -qF "$aar" "$cp_main" || unpack "$aar" "$t/test-classes" >/dev/null
done

stub_res=(); [ -d "$base/stubs/res" ] && stub_res=(-S "$base/stubs/res")
# com.just.agentweb.filechooser: the R of the AgentWeb stand-in's layout (stubs/res)
extra=$(printf '%s\n' "${packages[@]}" com.just.agentweb.filechooser ${STUB_R_PACKAGES:-} | sort -u | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$t/generated-sources/aapt" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${stub_res[@]}" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I "$framework" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.quarono.appmanager
PROPS
