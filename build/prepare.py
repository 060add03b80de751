#!/usr/bin/env python3
"""Build step run by Maven before compiling (see pom.xml).

1. Copies src/main/java into target/app-src, leaving out the files named in build/out-of-build.txt
   (the files that are not in the build yet: the list shrinks as they come in).
2. Copies each AAR's res/ (unpacked by libs/pom.xml) into target/aar-res, rewriting the three
   things Debian's aapt 1 rejects in them.
3. Links src/main/res with every AAR's res/ and src/main/assets into target/resources.ap_, and
   writes R for the app and its other R packages into target/generated-sources/r; each library
   package gets an R with just the symbols of its R.txt, valued as in the app's R.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where the app is.
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
APP_SRC = os.path.join(TARGET, 'app-src')
AARS = os.path.join(ROOT, 'libs', 'target', 'aars')
AAR_RES = os.path.join(TARGET, 'aar-res')
R_SRC = os.path.join(TARGET, 'generated-sources', 'r')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
APK = os.path.join(TARGET, 'resources.ap_')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R packages the app's own code imports besides its manifest package: one set of resources.
APP_R_PACKAGES = ['com.elrelin.font.keyboard', 'com.lanbenix.billing', 'com.lanbenix.ratemodule']


def copy_sources():
    with open(os.path.join(ROOT, 'build', 'out-of-build.txt')) as fh:
        out = {l.strip() for l in fh if l.strip() and not l.startswith('#')}
    shutil.rmtree(APP_SRC, ignore_errors=True)
    for dirpath, _, files in os.walk(SRC):
        for name in files:
            rel = os.path.relpath(os.path.join(dirpath, name), SRC)
            if rel in out:
                continue
            dest = os.path.join(APP_SRC, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(dirpath, name), dest)


def rewrite(path, text):
    folder = os.path.basename(os.path.dirname(path))
    if folder.startswith('values'):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    elif folder.startswith('layout'):
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_aar_res():
    """Returns (res dirs, [(library package, its R.txt or None)])."""
    dirs, packages = [], []
    for name in sorted(os.listdir(AARS)):
        manifest = os.path.join(AARS, name, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            r_txt = os.path.join(AARS, name, 'R.txt')
            if m:
                packages.append((m.group(1), r_txt if os.path.exists(r_txt) else None))
        res = os.path.join(AARS, name, 'res')
        if not os.path.isdir(res):
            continue
        dest = os.path.join(AAR_RES, name)
        if not os.path.isdir(dest):
            os.makedirs(dest)
            for dirpath, _, files in os.walk(res):
                for f in files:
                    src = os.path.join(dirpath, f)
                    out = os.path.join(dest, os.path.relpath(src, res))
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    if f.endswith('.xml'):
                        text = open(src, encoding='utf-8').read()
                        open(out, 'w', encoding='utf-8').write(rewrite(out, text))
                    else:
                        shutil.copy2(src, out)
        dirs.append(dest)
    return dirs, packages


def link(res_dirs, packages):
    shutil.rmtree(R_SRC, ignore_errors=True)
    os.makedirs(R_SRC)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-S', RES]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    cmd += ['-I', FRAMEWORK, '--extra-packages', ':'.join(APP_R_PACKAGES),
            '--output-text-symbols', TARGET, '-J', R_SRC, '-F', APK]
    result = subprocess.run(cmd, capture_output=True, text=True)
    sys.stdout.write(result.stdout)
    sys.stderr.write(result.stderr)
    if result.returncode != 0:
        sys.exit('aapt failed')
    symbols = {}
    for line in open(os.path.join(TARGET, 'R.txt')):
        kind, cls, name, value = line.rstrip('\n').split(' ', 3)
        symbols[(cls, name)] = (kind, value)
    app_r = open(os.path.join(R_SRC, 'com', 'elrelin', 'telrotro', 'R.java')).read()
    for package, r_txt in packages:
        if package in APP_R_PACKAGES or package == 'com.elrelin.telrotro':
            continue
        folder = os.path.join(R_SRC, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        if r_txt is None:
            text = app_r.replace('package com.elrelin.telrotro;', 'package %s;' % package, 1)
        else:
            classes = {}
            for line in open(r_txt):
                parts = line.split(' ', 3)
                if len(parts) == 4 and (parts[1], parts[2]) in symbols:
                    kind, value = symbols[(parts[1], parts[2])]
                    java_type = 'int[]' if kind == 'int[]' else 'int'
                    classes.setdefault(parts[1], []).append(
                        '    public static final %s %s = %s;' % (java_type, parts[2], value))
            text = 'package %s;\n\npublic final class R {\n' % package + ''.join(
                '  public static final class %s {\n%s\n  }\n' % (cls, '\n'.join(fields))
                for cls, fields in classes.items()) + '}\n'
        open(os.path.join(folder, 'R.java'), 'w').write(text)


def robolectric_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as fh:
        fh.write('android_resource_apk=%s\nandroid_merged_manifest=%s\n'
                 'android_custom_package=com.elrelin.telrotro\n' % (APK, MANIFEST))


if __name__ == '__main__':
    copy_sources()
    dirs, packages = copy_aar_res()
    link(dirs, packages)
    robolectric_config()
