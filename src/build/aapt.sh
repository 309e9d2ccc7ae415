#!/usr/bin/env bash
# aapt.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK EXTRA_R_PACKAGE...: unpack BUILD/aar/{main,test}/*.aar,
# classes -> BUILD/{classes,test-classes}; aapt v1 -> BUILD/android/{resources.ap_,r/}
set -euo pipefail
base=$1 build=$2 fw=$3
shift 3
shopt -s nullglob

unzip_to() {  # ZIP DIR (unzip if present, else the JDK's jar)
  mkdir -p "$2"
  if command -v unzip > /dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

res=(-S "$base/src/main/res")   # first -S wins, later ones are overlays
pkgs=("$@")                     # packages that get a copy of R
for scope in main test; do
  classes=$build/classes
  [ "$scope" = test ] && classes=$build/test-classes
  for aar in "$build/aar/$scope"/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"
    unzip_to "$aar" "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip_to "$jar" "$classes"
    done
    [ "$scope" = main ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    # non-empty R.txt: the AAR's classes use <its manifest package>.R
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  done
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

out=$build/android
rm -rf "$out"
mkdir -p "$out/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" "${assets[@]}" -I "$fw" -J "$out/r" --output-text-symbols "$out" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -F "$out/resources.ap_"
echo "aapt: $(( ${#res[@]} / 2 )) res folders, R.java in $(find "$out/r" -name R.java | wc -l) packages"
