#!/usr/bin/env bash
# Build step run by pom.xml at generate-sources: unpacks the AAR dependencies (their classes into
# target/classes, their res for aapt), then runs Debian's aapt over the app's manifest, res and
# assets, writing the R classes (com.my.sdk and each library package) and the resource apk.
# Usage: tools/aapt.sh BASEDIR BUILD_DIR
set -euo pipefail
base=$1; build=$2
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$build/aar" "$build/classes" "$build/generated-sources/r"
res_args=()
[ -d "$base/src/main/res" ] && res_args=(-S "$base/src/main/res")
pkgs=(xyz.doikki.videocontroller com.google.android.exoplayer2.core)
for aar in "$build"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$build/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    # aapt1 rejects the short form <id name="x"/> that some AARs' values use
    [ -d "$dir/res" ] && grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i 's/<id name=\("[^"]*"\)[^>]*\/>/<item type="id" name=\1\/>/g' || true
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$build/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$build/AndroidManifest.xml" -I "$fw" "${res_args[@]}" \
  "${assets[@]}" -J "$build/generated-sources/r" --custom-package com.my.sdk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$build/resources.ap_"
# test-only AARs (androidx.test): classes into target/test-classes
for aar in "$build"/aars-test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$build/aars/$(basename "$aar")" ] && continue
  mkdir -p "$build/test-classes"; tmp=$(mktemp -d)
  unzip -qo "$aar" classes.jar -d "$tmp" 2>/dev/null && unzip -qo "$tmp/classes.jar" -d "$build/test-classes" -x 'META-INF/*'
  rm -rf "$tmp"
done
