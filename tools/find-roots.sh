#!/usr/bin/env bash
# Regenerates the "roots: integrator" block of app/pom.xml: every source file whose whole reach
# compiles now. Run from the repository root after `mvn -B test` (needs app/target/classes):
#   bash tools/find-roots.sh
set -euo pipefail
mvn -B -q -Pall-files process-classes -Dmaven.main.skip=true >/dev/null
cp="$(cat app/target/all-files/classpath.txt):$PWD/app/target/classes"; extra=$(mktemp); : > "$extra"
for i in 1 2 3 4 5 6 7 8; do
  python3 tools/find-roots.py . "$extra" > target-roots.txt
  out=$(mktemp -d)
  n=$(javac -processor 'lombok.launch.AnnotationProcessorHider$AnnotationProcessor' -nowarn -encoding UTF-8 -Xmaxerrs 100000 -d "$out" -cp "$cp" \
      -sourcepath src/main/java:stubs:app/target/generated-sources/r @target-roots.txt 2>&1 | tee "$out.log" | grep -c ': error:' || true)
  echo "pass $i: $(wc -l < target-roots.txt) roots, $n errors"
  [ "$n" = 0 ] && break
  grep -oP '^[^:]+\.java(?=:[0-9]+: error)' "$out.log" | sort -u >> "$extra"
done
[ "$n" = 0 ]
python3 - <<'PY'
roots=[l.strip().replace('src/main/java/','',1) for l in open('target-roots.txt') if l.strip()]
# Maven reads $$ as $: a butterknife X$$ViewBinder root is written X*ViewBinder when that pattern matches only roots
import glob
rs=set(roots)
def pat(r):
    if '$$' not in r: return r
    g=r.replace('$$','*')
    hits=set(x.replace('src/main/java/','',1) for x in glob.glob('src/main/java/'+g))
    return g if hits<=rs else None
roots=sorted(set(x for x in map(pat,roots) if x))
s=open('app/pom.xml').read()
a=s.index('            <!-- roots: integrator'); b=s.index('            <!-- roots: renames -->')
s=s[:a]+'            <!-- roots: integrator (files whose whole reach compiles; tools/find-roots.sh) -->\n'+''.join(f'            <include>{r}</include>\n' for r in roots)+s[b:]
open('app/pom.xml','w').write(s); print(len(roots),'roots')
PY
rm -f target-roots.txt
