#!/usr/bin/env bash
# javac over the start chain (App, BootstrapActivity, MainActivity) and every source file it reaches, each compiled
# explicitly (javac hides body errors of implicitly reached files); run from a worktree root.
d=$(mktemp -d); cp="$(cat app/target/all-files/classpath.txt):$PWD/app/target/classes"
printf '%s\n' src/main/java/com/zalsavel/mangarock/android/app/App.java \
  src/main/java/com/zalsavel/mangarock/android/screens_v3/bootstrap/BootstrapActivity.java \
  src/main/java/com/zalsavel/mangarock/android/screens_v3/main/MainActivity.java "$@" > "$d.files"
for i in 1 2 3 4; do
  javac -verbose -Xprefer:source -processor 'lombok.launch.AnnotationProcessorHider$AnnotationProcessor' -nowarn -encoding UTF-8 -Xmaxerrs 100000 -implicit:none -d "$d" -cp "$cp" \
    -sourcepath src/main/java:stubs:app/target/generated-sources/r @"$d.files" > "$d.log" 2>&1
  grep -oP '^\[parsing started \w+\[\K[^\]]+' "$d.log" | sed -E 's#^(src/main/java|stubs|app/target/generated-sources/r):#\1/#; s#^'"$PWD"'/##' \
    | grep -v '^app/target' | sort -u > "$d.new"
  n0=$(wc -l < "$d.files"); sort -u "$d.files" "$d.new" -o "$d.files"; [ "$(wc -l < "$d.files")" = "$n0" ] && break
done
grep -v -P '^(\[|\t|Round \d|Processor )' "$d.log" > "$d.err"
echo "start-chain errors: $(grep -c ': error:' "$d.err") in $(grep -oP '^[^:]+(?=:[0-9]+: error)' "$d.err" | sort -u | wc -l) of $(wc -l < "$d.files") files"
cat "$d.err"; rm -rf "$d" "$d.log" "$d.files" "$d.new" "$d.err"
