#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each unpacked AAR's classes on the class path,
# links the app's and every AAR's resources with Debian's aapt into one resources .ap_, writes an R
# class for the app package and for each AAR package, and tells Robolectric where they are.
set -euo pipefail
target=$1
pkg=$2
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
rgen="$target/aapt-gen"
mkdir -p "$target/classes" "$gen" "$rgen"

for file in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$file" .aar)"
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$file" -d "$dir"; }
done

res_args=(-S "$root/src/main/res")
packages=("$pkg")
for aar in "$target"/aars/*/; do
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]; }
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    find "$aar/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)">[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$rgen" -F "$target/resources.ap_" 2>&1 | { grep -v 'nothing matches overlay file' || true; }

for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  dir="$gen/${p//.//}"
  mkdir -p "$dir"
  sed -E "s/^package [^;]+;/package $p;/" "$(find "$rgen" -name R.java | head -1)" > "$dir/R.java"
done

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$pkg
EOF
