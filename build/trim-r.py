#!/usr/bin/env python3
"""Trims the R.java that aapt writes for each AAR package to the symbols in that AAR's R.txt
(aapt v1 writes the whole table for every --extra-packages entry; library code needs only its own).
Args: generated-sources dir, unpacked-AAR dir."""
import os, re, sys
gen, aar = sys.argv[1], sys.argv[2]
for d in os.listdir(aar):
    rtxt, man = os.path.join(aar, d, 'R.txt'), os.path.join(aar, d, 'AndroidManifest.xml')
    if not (os.path.exists(rtxt) and os.path.exists(man)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
    rjava = os.path.join(gen, *pkg.split('.'), 'R.java')
    if not os.path.exists(rjava):
        continue
    wanted = {}
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3:
            wanted.setdefault(parts[1], set()).add(parts[2])
    src = open(rjava, encoding='utf-8').read()
    out = ['package %s;\n\npublic final class R {\n' % pkg]
    for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
        typ, body = m.group(1), m.group(2)
        names = wanted.get(typ, set())
        fields = [f.group(0) for f in re.finditer(r'public static final int(?:\[\])? (\w+)\s*=\s*(?:\{[^}]*\}|[^;]*);', body) if f.group(1) in names]
        if fields:
            out.append('    public static final class %s {\n        %s\n    }\n' % (typ, '\n        '.join(fields)))
    out.append('}\n')
    open(rjava, 'w', encoding='utf-8').write(''.join(out))
