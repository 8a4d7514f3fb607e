#!/usr/bin/env bash
# Unpacks the support-library AARs into the class path and compiles the app's resources (with the
# stand-ins' in stubs/res) with Debian's aapt: R.java for the app and every AAR package, and the
# resource package that Robolectric loads. Called by maven-antrun-plugin in generate-sources: $1 target dir, $2 framework-res.apk.
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/../.." && pwd)
unpacked=$target/aar-unpacked
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$unpacked" "$base/src/main/assets"
packages=(); resdirs=()
# unzip exits 11 when a jar holds nothing but META-INF
unjar() { unzip -qo "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
while IFS= read -r aar; do
  dir=$unpacked/${aar#$target/aars/}; dir=${dir%.aar}
  if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; fi
  if [ -f "$dir/classes.jar" ]; then unjar "$dir/classes.jar" "$target/classes"; fi
  for jar in "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unjar "$jar" "$target/classes"; fi; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < <(find "$target/aars" -name '*.aar' | sort)
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  tmp=$(mktemp -d); unzip -qo "$aar" classes.jar -d "$tmp" && unjar "$tmp/classes.jar" "$target/test-classes"; rm -rf "$tmp"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -S "$base/stubs/res" "${resdirs[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"
