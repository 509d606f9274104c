#!/bin/bash
# Recomputes build/excluded-sources.txt of the watch app (run from anywhere; works in wear/):
# compiles the watch folders of ../src/main/java plus src/main/java and stubs/ (but the folders the
# list names) with javac, drops the files with errors round by round until the rest compiles, and
# writes the list's folder lines and comments followed by the files dropped. Logs stay in
# target/excluded/. (The watch copy of the phone's tools/excluded-sources.sh; the watch has no Kotlin.)
# usage: bash wear/tools/excluded-sources.sh
set -u
cd "$(dirname "$0")/.."
W=$PWD/target/excluded; rm -rf target; mkdir -p $W
mvn -B -q -o generate-sources >/dev/null || exit 1
mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=$W/cp.txt >/dev/null || exit 1
LIBCP="$(tr ':' '\n' < $W/cp.txt | grep -v '\.aar$' | paste -sd:)"
AARCP=$W/aarclasses; cp -r target/classes $AARCP
SRC=$W/src; mkdir -p $SRC
for d in com/google/android/wearable com/google/android/deskclock com/google/android/clockwork android/support/wearable; do
  mkdir -p $SRC/$d; cp -r ../src/main/java/$d/. $SRC/$d/
done
cp -r src/main/java/. $SRC/; [ -d stubs ] && cp -r stubs/. $SRC/
for d in $(grep -E '^[^#].*/$' build/excluded-sources.txt); do rm -rf $SRC/$d; done
# lines "path  # reason" stay out whatever compiles
for f in $(grep -E '^[^#]+#' build/excluded-sources.txt | sed 's/ *#.*//'); do rm -f $SRC/$f; done
find $SRC -name '*.java' | sed "s|^$SRC/||" | sort > $W/curj.txt
: > $W/failing.txt
for round in $(seq 1 40); do
  rm -rf $W/out; mkdir -p $W/out
  (sed "s|^|$SRC/|" $W/curj.txt; find target/generated-sources/aapt -name '*.java') > $W/args.txt
  javac -J-Xmx4g -d $W/out -cp "$AARCP:$LIBCP" -proc:none -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW -nowarn -encoding UTF-8 -implicit:none @$W/args.txt > $W/javac.log 2>&1
  rc=$?
  grep -oE "^[^ ]*excluded/src/[^:]+\.java:[0-9]+: error" $W/javac.log | sed -E "s|^.*excluded/src/||; s|:[0-9]+: error||" | sort -u > $W/bad.txt
  n=$(wc -l < $W/bad.txt); echo "round $round rc=$rc java=$(wc -l < $W/curj.txt) bad=$n"
  cp $W/javac.log $W/javac.round$round.log
  if [ $rc -eq 0 ]; then break; fi
  if [ $n -eq 0 ]; then echo "javac failed without file errors"; tail -20 $W/javac.log; exit 1; fi
  cat $W/bad.txt >> $W/failing.txt
  comm -23 $W/curj.txt $W/bad.txt > $W/t; mv $W/t $W/curj.txt
done
sort -u $W/failing.txt -o $W/failing.txt
grep -E '^#|/$|^[^#]+#' build/excluded-sources.txt > $W/header.txt
cat $W/header.txt $W/failing.txt > build/excluded-sources.txt
rm -rf target/generated-sources/app
echo "$(wc -l < $W/curj.txt) Java files compile; $(wc -l < $W/failing.txt) stay out"
