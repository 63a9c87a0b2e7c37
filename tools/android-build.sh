#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# has copied every AAR into target/aars/{main,test}/<artifactId>-<version>.aar.
#  1. puts the AARs' classes.jar (and libs/*.jar) contents into target/classes / target/test-classes
#  2. compiles app res + library res with Debian's aapt v1 into target/resources.ap_,
#     writing R.java for the library packages into target/generated-sources/aapt
#  3. writes Robolectric's com/android/tools/test_config.properties onto the test class path
set -euo pipefail
BASE=${1:?basedir}; TARGET=${2:?build dir}
MAIN=$BASE/src/main
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

extract_jars() { # $1 = aars dir, $2 = class output dir
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    aar=${f%.aar}/
    rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && unzip -qo "$f")
    [ -d "$aar/res" ] && find "$aar/res" -depth -type d -empty -delete
    for j in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$j" ] || continue
      (cd "$2" && unzip -qo "$j")
    done
  done
}
extract_jars "$TARGET/aars/main" "$TARGET/classes"
[ -d "$TARGET/aars/test" ] && extract_jars "$TARGET/aars/test" "$TARGET/test-classes"

# --- resources ---
# Library res in AARs is written for aapt2 / newer Android: make it acceptable to aapt v1 (edits unpacked copies)
mkdir -p "$TARGET/aapt"
"${JAVA:-java}" "$BASE/tools/FilterRes.java" "$TARGET/aapt/stripped-attrs.txt" "$TARGET"/aars/main/*/res

GEN=$TARGET/generated-sources/aapt
rm -rf "$GEN" && mkdir -p "$GEN" "$TARGET/aapt"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MAIN/AndroidManifest.xml" | head -1)
res_args=(-S "$MAIN/res")
extra_pkgs=()
for aar in "$TARGET"/aars/main/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  res_args+=(-S "$aar/res")
  extra_pkgs+=("$pkg")
done
# aapt v1 rejects a reference @id/x that comes before the @+id/x that creates it (aapt2 accepts it):
# declare every id named anywhere in the XML as <item type="id"/> in a generated overlay, last in line.
IDS=$TARGET/aapt/ids-res/values; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE --include='*.xml' '@\+?id/[A-Za-z0-9_]+' "$MAIN/res" "$TARGET"/aars/main/*/res 2>/dev/null \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/ids.xml"
res_args+=(-S "$TARGET/aapt/ids-res")
asset_args=(); [ -d "$MAIN/assets" ] && asset_args=(-A "$MAIN/assets")
extra=$(IFS=:; echo "${extra_pkgs[*]}")
aapt_package() { # common aapt v1 arguments + "$@"
  (set -x; "$AAPT" package -f --auto-add-overlay \
    -M "$MAIN/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
    -I "$FRAMEWORK_RES" "$@")
}
committed_r="$BASE/src/main/java/${app_pkg//.//}/R.java"
if [ -f "$committed_r" ]; then
  # The app's R.java is committed with fixed ids: pass 1 lists the resource table, GenPublic writes a
  # public.xml (into the generated base res dir) that pins every id of the committed R.java, pass 2 builds.
  rm -f "$IDS/public.xml"
  aapt_package -F "$TARGET/aapt/unpinned.ap_"
  "$AAPT" dump resources "$TARGET/aapt/unpinned.ap_" > "$TARGET/aapt/unpinned.txt"
  "${JAVA:-java}" "$BASE/tools/GenPublic.java" "$committed_r" "$TARGET/aapt/unpinned.txt" "$IDS/public.xml" "$BASE/src/main/java" $([ -d "$BASE/stubs/java" ] && echo "$BASE/stubs/java")
fi
aapt_package -m -J "$GEN" --extra-packages "$extra" --output-text-symbols "$TARGET/aapt" -F "$TARGET/resources.ap_"
# the app's own R.java is committed (its ids pinned by the generated public.xml): drop aapt's copy
[ -f "$committed_r" ] && rm -f "$GEN/${app_pkg//.//}/R.java"
# give back to the R classes the styleable entries of framework attrs that API 29 lacks (android:lStar)
"${JAVA:-java}" "$BASE/tools/FilterRes.java" --patch-r "$GEN" "$TARGET/aapt/stripped-attrs.txt"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_merged_assets=$MAIN/assets
android_custom_package=$app_pkg
PROPS
