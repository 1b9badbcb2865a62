#!/usr/bin/env python3
"""Rebuilds left-out.txt: compiles (mvn -o compile) and lists each file of src/main/java with an error,
with its first error, until the build passes. Lines already in left-out.txt stay (start from a list
holding only the files that must stay out whatever happens, such as a second copy of a class)."""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
copied = os.path.join(root, 'target/generated-sources/app/')
ansi = re.compile(r'\x1b\[[0-9;]*m')
error = re.compile(r'\[ERROR\] (?:file://)?' + re.escape(copied) + r'(\S+?\.(?:kt|java))(?::\[?\d+[,:]\d+\]?)?:? ?(.*)')


def load():
    left = {}
    for line in open('left-out.txt'):
        if line.strip() and not line.startswith('#'):
            path, _, reason = line.rstrip('\n').partition(' ')
            left[path] = reason.strip()
    return left


while True:
    run = subprocess.run(['mvn', '-o', 'compile'], capture_output=True, text=True)
    if run.returncode == 0:
        print('the build passes')
        break
    lines = ansi.sub('', run.stdout + run.stderr).splitlines()
    left, new = load(), {}
    for i, line in enumerate(lines):
        m = error.match(line)
        if not m:
            continue
        path, message = 'src/main/java/' + m.group(1), m.group(2).strip()
        if i + 1 < len(lines) and lines[i + 1].strip().startswith('symbol:'):
            message += ' ' + lines[i + 1].strip()
        if path not in left and path not in new:
            new[path] = message[:160]
    if not new:
        sys.exit('the build fails for something else:\n' + '\n'.join(l for l in lines if 'ERROR' in l)[:3000])
    left.update(new)
    with open('left-out.txt', 'w') as f:
        for path in sorted(left):
            f.write(f'{path}  {left[path]}\n')
    print(f'{len(new)} more left out, {len(left)} in all', flush=True)
