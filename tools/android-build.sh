#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Called by exec-maven-plugin (see the POMs).
#   android-build.sh unpack AAR_DIR CLASSES_DIR
#       unzip each AAR_DIR/*.aar (copied there by dependency:copy-dependencies) to AAR_DIR/<name>/,
#       and its classes.jar + libs/*.jar into CLASSES_DIR (a directory on the class path)
#   android-build.sh aapt MANIFEST APP_RES AAR_DIR FRAMEWORK_APK R_OUT APK_OUT [EXTRA_PKGS a:b:c]
#       R.java for the manifest package, every AAR's package and EXTRA_PKGS into R_OUT,
#       compiled resources (manifest + resources.arsc + res/) into APK_OUT, for Robolectric.
# Needs: apt-get install -y aapt android-framework-res
set -euo pipefail

xzip() {  # xzip ARCHIVE DESTDIR: unzip if present, else the JDK's jar
  local a=$1 d=$2; mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -qo "$a" -d "$d"
  else (cd "$d" && jar xf "$(realpath "$a")"); fi
}

cmd=$1; shift
case $cmd in
unpack)
  aars=$1 classes=$2
  mkdir -p "$aars" "$classes"
  for d in "$aars"/*/; do [ -e "${d%/}.aar" ] || rm -rf "$d"; done     # dependency dropped
  for aar in "$aars"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then rm -rf "$dir"; xzip "$aar" "$dir"; touch "$dir"; fi
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && xzip "$j" "$classes"; done
  done
  rm -rf "$classes/META-INF"
  echo "android-build unpack: $(ls "$aars"/*.aar 2>/dev/null | wc -l) AARs -> $classes"
  ;;
aapt)
  manifest=$1 appres=$2 aars=$3 framework=$4 rdir=$5 apk=$6 extra=${7:-}
  command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  [ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }
  resargs=(-S "$appres"); pkgs=()
  for d in "$aars"/*/; do
    d=${d%/}
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
    if [ -f "$d/AndroidManifest.xml" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
  if [ -n "$extra" ]; then IFS=: read -r -a more <<<"$extra"; pkgs+=("${more[@]}"); fi
  joined=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  rm -rf "$rdir"; mkdir -p "$rdir" "$(dirname "$apk")"
  aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${resargs[@]}" \
    -J "$rdir" -F "$apk" ${joined:+--extra-packages "$joined"}
  echo "android-build aapt: $(find "$rdir" -name R.java | wc -l) R.java, $(( ${#resargs[@]} / 2 )) res dirs -> $apk"
  ;;
ktroots)
  # ktroots SRC OUT [FILE...]: link the Kotlin files that the normal build compiles into OUT
  src=$1 out=$2; shift 2
  rm -rf "$out"; mkdir -p "$out"
  set -- $*
  for f in "$@"; do mkdir -p "$out/$(dirname "$f")"; ln -s "$src/$f" "$out/$f"; done
  echo "android-build ktroots: $# Kotlin files -> $out"
  ;;
allfiles)
  # allfiles OUT CLASSPATH SRCDIR...: javac over every .java file, errors counted per file; never fails
  out=$1 cp=$2; shift 2
  rm -rf "$out"; mkdir -p "$out/classes"; echo "$cp" > "$out/classpath.txt"
  sp=$(printf '%s:' "$@"); { find "$@" -name '*.java' 2>/dev/null || true; } > "$out/files.txt"
  javac -processor 'lombok.launch.AnnotationProcessorHider$AnnotationProcessor' -nowarn -encoding UTF-8 -Xmaxerrs 1000000 -d "$out/classes" -cp "$cp" -sourcepath "$sp" \
    @"$out/files.txt" > "$out/errors.txt" 2>&1 || true
  grep -E '^/.*\.(java|kt):[0-9]+: error:' "$out/errors.txt" | cut -d: -f1 | sort | uniq -c | sort -rn > "$out/per-file.txt" || true
  head -n 40 "$out/per-file.txt"
  echo "android-build allfiles: $(wc -l < "$out/files.txt") files, $(grep -c ': error:' "$out/errors.txt" || true) errors in $(wc -l < "$out/per-file.txt") files (see $out/per-file.txt, $out/errors.txt)"
  ;;
*) echo "usage: $0 unpack|aapt|ktroots|allfiles ..." >&2; exit 2;;
esac
