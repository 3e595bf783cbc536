#!/usr/bin/env python3
"""Recomputes the second half of build/excluded.txt: the files of src/main/java that do not compile yet.

  python3 build/update_excluded.py [--keep]

Starts from the fixed first half of the list (files that stay out for good, with their reasons) and compiles;
every file that Kotlin or javac reports an error in goes on the list, and the compile is repeated until it
succeeds. --keep starts from the whole current list instead (faster when only adding files).
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'excluded.txt')
MARK = '# -- files that do not compile yet (build/update_excluded.py) --'
SRC = os.path.join(ROOT, 'app', 'target', 'src') + '/'
ERROR = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(' + re.escape(SRC) + r'[^:\[]+\.(?:kt|java))')


DECL = re.compile(r'^(?:[\w@ ]*\s)?(?:class|interface|object|enum|typealias|fun|val|var|@interface)\s+'
                  r'(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', re.M)


def importers(excluded):
    """The files that import a name only excluded files declare: they cannot compile either."""
    top = os.path.join(ROOT, 'src', 'main', 'java')
    decl, imports = {}, {}
    for d, _, files in os.walk(top):
        for n in files:
            if not n.endswith(('.kt', '.java')):
                continue
            rel = os.path.relpath(os.path.join(d, n), top)
            text = open(os.path.join(d, n), encoding='utf-8', errors='replace').read()
            m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
            pkg = m.group(1) + '.' if m else ''
            for name in DECL.findall(text):
                decl.setdefault(pkg + name, set()).add(rel)
            imports[rel] = re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', text, re.M) + \
                [pkg + w for w in set(re.findall(r'\b[A-Z]\w*', text))]
    out = set(excluded)
    while True:
        more = set()
        for rel, names in imports.items():
            if rel in out:
                continue
            for name in names:
                parts = name.split('.')
                owners = next((decl[p] for p in ('.'.join(parts[:i]) for i in range(len(parts), 1, -1))
                               if p in decl), None)
                if owners and owners <= out:
                    more.add(rel)
                    break
        if not more:
            return out - set(excluded)
        out |= more


def main():
    text = open(LIST).read()
    fixed = text.split(MARK)[0].rstrip('\n') + '\n'
    pending = set()
    if '--keep' in sys.argv and MARK in text:
        pending = {l.strip() for l in text.split(MARK)[1].splitlines() if l.strip()}
    stubs = set()
    while True:
        with open(LIST, 'w') as f:
            f.write(fixed + MARK + '\n' + ''.join(p + '\n' for p in sorted(pending)))
        r = subprocess.run(['mvn', '-B', '-o', '-q', '-Dkotlin.compiler.daemon=false', 'compile'],
                           cwd=ROOT, capture_output=True, text=True)
        with open(os.path.join(ROOT, 'app', 'target', 'update_excluded.log'), 'w') as f:
            f.write(r.stdout)
        bad = set()
        for line in r.stdout.splitlines():
            m = ERROR.match(line)
            if m:
                rel = m.group(1)[len(SRC):]
                if os.path.exists(os.path.join(ROOT, 'src', 'main', 'java', rel)):
                    bad.add(rel)
                else:
                    stubs.add(rel)
        print(f'{len(bad)} more files fail', flush=True)
        if r.returncode == 0 or not bad:
            break
        pending |= bad
        pending |= importers(pending)
    if r.returncode != 0:
        print(r.stdout[-6000:])
    if stubs:
        print('errors in stubs/java:', *sorted(stubs), sep='\n  ')
    print(f'{len(pending)} files stay out; build ' + ('compiles' if r.returncode == 0 else 'FAILS'))
    return r.returncode


if __name__ == '__main__':
    sys.exit(main())
