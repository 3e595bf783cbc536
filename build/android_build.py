#!/usr/bin/env python3
"""Android steps of the Maven build that Maven has no plugin for here.

  android_build.py libs TARGET   (module build/libs) unpacks each AAR's classes.jar and libs/*.jar into
                                 TARGET/classes, its res (less the -v31+ folders that name framework resources
                                 API 29 lacks) into TARGET/aar/NAME/res, compiles that with aapt2 into
                                 TARGET/flat/NAME.zip and lists the AARs' packages in TARGET/aar-packages.txt.
  android_build.py app TARGET    (module app) copies src/main/java less build/excluded.txt, with stubs/java,
                                 into TARGET/src; links src/main/res with the libraries' resources into
                                 TARGET/resources.apk and R classes in TARGET/gen, keeping the ids that the
                                 first commit's R pieces give; writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
PKG = 'com.evtaza.jac.driver'
LIBS = os.path.join(ROOT, 'build', 'libs', 'target')
NEW_API_DIR = re.compile(r'-v(3[1-9]|[4-9]\d)\b')


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))
    return r


def libs(target):
    if os.path.exists(os.path.join(target, 'aar-packages.txt')):
        return
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    packages = []
    for name in sorted(os.listdir(os.path.join(target, 'aars'))):
        base = name[:-4]
        with zipfile.ZipFile(os.path.join(target, 'aars', name)) as aar:
            for entry in aar.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    jar = os.path.join(target, 'jars', base + '-' + entry.replace('/', '_'))
                    os.makedirs(os.path.dirname(jar), exist_ok=True)
                    with open(jar, 'wb') as f:
                        f.write(aar.read(entry))
                    with zipfile.ZipFile(jar) as j:
                        for e in j.namelist():
                            if not e.endswith('/') and not e.startswith('META-INF/versions/'):
                                j.extract(e, classes)
            manifest = aar.read('AndroidManifest.xml').decode('utf-8', 'replace')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = [e for e in aar.namelist() if e.startswith('res/') and not e.endswith('/')
                   and not NEW_API_DIR.search(e.split('/')[1])]
            if not res:
                continue
            packages.append(package)
            out = os.path.join(target, 'aar', base)
            for e in res:
                aar.extract(e, out)
            flat = os.path.join(target, 'flat', base + '.zip')
            os.makedirs(os.path.dirname(flat), exist_ok=True)
            run(['aapt2', 'compile', '--dir', os.path.join(out, 'res'), '-o', flat])
    with open(os.path.join(target, 'aar-packages.txt'), 'w') as f:
        f.write('\n'.join(sorted(set(packages))) + '\n')


def copy_sources(target):
    src = os.path.join(target, 'src')
    shutil.rmtree(src, ignore_errors=True)
    with open(os.path.join(ROOT, 'build', 'excluded.txt')) as f:
        excluded = {l.strip() for l in f if l.strip() and not l.startswith('#')}
    for top in (os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(ROOT, 'stubs', 'java')):
        for d, _, files in os.walk(top):
            for n in files:
                rel = os.path.relpath(os.path.join(d, n), top)
                if top.endswith('main/java') and rel in excluded:
                    continue
                if n.endswith(('.kt', '.java')):
                    os.makedirs(os.path.join(src, os.path.dirname(rel)), exist_ok=True)
                    shutil.copyfile(os.path.join(d, n), os.path.join(src, rel))


def stable_ids(target):
    """The ids of the first commit's R pieces, as aapt2's --stable-ids file."""
    declared = set()
    res = os.path.join(ROOT, 'src', 'main', 'res')
    for d, _, files in os.walk(res):
        for n in files:
            if n.endswith('.xml') and os.path.basename(d).startswith('values'):
                with open(os.path.join(d, n), encoding='utf-8') as f:
                    declared |= set(re.findall(r'<style\s+name="([^"]+)"', f.read()))
    styles = {s.replace('.', '_'): s for s in declared}
    lines, seen = [], set()
    rdir = os.path.join(ROOT, 'src', 'main', 'java', *PKG.split('.'))
    for piece in ('R.java', 'R.2.java', 'R.3.java'):
        with open(os.path.join(rdir, piece), encoding='utf-8') as f:
            text = f.read()
        for cls, body in re.findall(r'static final class (\w+) \{(.*?)\n    \}', text, re.S):
            if cls == 'styleable':
                for arr, ids in re.findall(r'int\[\] (\w+) = \{([^}]*)\}', body):
                    names = sorted((int(v, 16), n[len(arr) + 1:]) for n, v in
                                   re.findall(r'int (%s_\w+) = (0x[0-9a-f]+);' % arr, body))
                    for (_, attr), value in zip(names, re.findall(r'0x[0-9a-f]+', ids)):
                        lines.append((f'attr/{attr}', value))
                continue
            for name, value in re.findall(r'int (\w+) = (0x[0-9a-f]+);', body):
                if cls == 'style':
                    if name not in styles:
                        continue
                    name = styles[name]
                lines.append((f'{cls}/{name}', value))
    with open(os.path.join(target, 'stable-ids.txt'), 'w') as f:
        for key, value in lines:
            if key not in seen:
                seen.add(key)
                f.write(f'{PKG}:{key} = {value}\n')


def app(target):
    copy_sources(target)
    gen = os.path.join(target, 'gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    flats = [os.path.join(LIBS, 'flat', n) for n in sorted(os.listdir(os.path.join(LIBS, 'flat')))]
    res = os.path.join(ROOT, 'src', 'main', 'res')
    if os.path.isdir(res):
        app_flat = os.path.join(target, 'app-res.zip')
        run(['aapt2', 'compile', '--dir', res, '-o', app_flat])
        flats.append(app_flat)
    stable_ids(target)
    with open(os.path.join(LIBS, 'aar-packages.txt')) as f:
        packages = [p.strip() for p in f if p.strip() and p.strip() != PKG] + ['com.calleza.blekeylib']
    apk = os.path.join(target, 'resources.apk')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    cmd = ['aapt2', 'link', '-I', os.path.join(LIBS, 'android-all-14.jar'), '--manifest', manifest,
           '-o', apk, '--java', gen, '--auto-add-overlay', '--no-version-vectors',
           '--stable-ids', os.path.join(target, 'stable-ids.txt'),
           '--extra-packages', ':'.join(packages)]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for flat in flats:
        cmd += ['-R', flat]
    run(cmd)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
                f'android_merged_assets={assets}\nandroid_custom_package={PKG}\n')


if __name__ == '__main__':
    {'libs': libs, 'app': app}[sys.argv[1]](os.path.abspath(sys.argv[2]))
