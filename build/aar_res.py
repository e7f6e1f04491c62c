#!/usr/bin/env python3
"""Makes the AARs' res/ readable by Debian's aapt (aapt1, framework-res of API 29), then links them
with the app's res: R classes (r.jar) for every package named on the command line and for each AAR's own package, the
resource apk, and the test config that tells Robolectric where both are. Skipped while its inputs
are unchanged.

usage: aar_res.py AAR_FILES OUT_DIR MANIFEST APP_RES ASSETS EXTRA_PACKAGES
AAR_FILES holds the AARs as the pom copies them (NAME.aar); each is unpacked to OUT_DIR/aar/NAME, whose
classes.jar the pom puts on the class path.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

# Two served AARs (ARouter, SmartRefreshLayout) are built against the old support library and need
# jetifying: their references are rewritten to the androidx classes, as Android's jetifier does.
JETIFY = {
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/app/ActivityCompat': 'androidx/core/app/ActivityCompat',
    'android/support/v4/app/ActivityOptionsCompat': 'androidx/core/app/ActivityOptionsCompat',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrolling': 'androidx/core/view/NestedScrolling',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}
JETIFY_RE = re.compile(b'|'.join(re.escape(k.encode()) for k in JETIFY))


def jetify_class(data):
    """Rewrites the class file's Utf8 constants; every other byte stays, so indexes stay valid."""
    out, i, count = bytearray(data[:10]), 10, int.from_bytes(data[8:10], 'big')
    n = 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = JETIFY_RE.sub(lambda m: JETIFY[m.group(0).decode()].encode(), data[i + 3:i + 3 + length])
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + length
        else:
            size = {7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4, 5: 9, 6: 9}.get(tag, 5)
            out += data[i:i + size]
            i += size
            n += 1 if tag in (5, 6) else 0
        n += 1
    return bytes(out + data[i:])


def jetify_jar(path):
    with zipfile.ZipFile(path) as z:
        entries = [(info, z.read(info)) for info in z.infolist()]
    if not any(n.filename.endswith('.class') and JETIFY_RE.search(d) for n, d in entries):
        return
    with zipfile.ZipFile(path, 'w', zipfile.ZIP_DEFLATED) as z:
        for info, data in entries:
            z.writestr(info, jetify_class(data) if info.filename.endswith('.class') and JETIFY_RE.search(data) else data)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', out))


NEWER_ATTRS = set()


def fix_values(text, known, macros):
    """aapt1 knows no <id>, <macro> or attributes newer than API 29, and refuses a format on android: attrs."""
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<macro\s+name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)

    def unknown(name):
        return name.startswith('android:') and name[8:] not in known

    def styleable_attr(m):
        # an index into a styleable that the AAR's code reads by name stays, on an attribute of our own
        if not unknown(m.group(1)):
            return '<attr name="%s"/>' % m.group(1)
        NEWER_ATTRS.add(m.group(1)[8:])
        return '<attr name="aapt1_android_%s"/>' % m.group(1)[8:]
    text = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="(android:\w+)"(?:\s+format="[^"]*")?\s*/>', styleable_attr, text)
    text = re.sub(r'<item\s+name="(android:\w+)"[^>]*>[^<]*</item>',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    return text


def fix_xml(text, known, macros):
    """Drops android: attributes that API 29 doesn't have; ids may be named before they are declared."""
    text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'"@id/', '"@+id/', text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)


def main():
    aar_files, out, manifest, app_res, assets, extra = sys.argv[1:7]
    aar_dir = os.path.join(out, 'aar')
    for f in sorted(os.listdir(aar_files)):
        dest = os.path.join(aar_dir, f[:-4])
        if f.endswith('.aar') and not os.path.exists(os.path.join(dest, '.jetified')):
            with zipfile.ZipFile(os.path.join(aar_files, f)) as z:
                z.extractall(dest, [n for n in z.namelist() if n == 'classes.jar' or n == 'AndroidManifest.xml'
                                    or n == 'R.txt' or n.startswith('res/') or n.startswith('libs/')])
            if os.path.exists(os.path.join(dest, 'classes.jar')):
                jetify_jar(os.path.join(dest, 'classes.jar'))
            open(os.path.join(dest, '.jetified'), 'w').close()
    stamp_text = '\n'.join([extra, open(manifest).read(), open(__file__).read()] + [
        '%s %d' % (os.path.join(r, f), os.path.getmtime(os.path.join(r, f)))
        for d in [app_res, assets, aar_dir] if os.path.isdir(d) for r, _, fs in sorted(os.walk(d)) for f in sorted(fs)])
    stamp = os.path.join(out, 'r.stamp')
    r_jar = os.path.join(out, 'r.jar')
    if os.path.exists(r_jar) and os.path.exists(stamp) and open(stamp).read() == stamp_text:
        return
    known = framework_attrs()
    fixed = os.path.join(out, 'aar-res')
    shutil.rmtree(fixed, ignore_errors=True)
    res_dirs, aar_packages = [], []
    packages = [p for p in extra.split(':') if p]
    for name in sorted(os.listdir(aar_dir)):
        res = os.path.join(aar_dir, name, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        m = re.search(r'package="([^"]+)"', open(os.path.join(aar_dir, name, 'AndroidManifest.xml')).read())
        aar_packages.append((name, m.group(1)))
        macros = {}
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                    for k, v in re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f)).read()):
                        macros[k] = v
        dest = os.path.join(fixed, name)
        for root, _, files in os.walk(res):
            folder = os.path.basename(root)
            # qualifiers aapt1 can't parse at API 29 are left out
            if re.search(r'-v(3[0-9])\b', folder):
                continue
            for f in files:
                src = os.path.join(root, f)
                target = os.path.join(dest, os.path.relpath(src, res))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                if f.endswith('.xml'):
                    text = open(src, encoding='utf-8').read()
                    text = fix_values(text, known, macros) if folder.startswith('values') else fix_xml(text, known, macros)
                    open(target, 'w', encoding='utf-8').write(text)
                else:
                    shutil.copyfile(src, target)
        res_dirs.append(dest)
    if NEWER_ATTRS:
        newer = os.path.join(fixed, '_aapt1', 'values')
        os.makedirs(newer)
        with open(os.path.join(newer, 'attrs.xml'), 'w') as f:
            f.write('<resources>\n%s</resources>\n' % ''.join(
                '    <attr name="aapt1_android_%s" format="float"/>\n' % a for a in sorted(NEWER_ATTRS)))
        res_dirs.append(os.path.dirname(newer))
    symbols = os.path.join(out, 'r-symbols')
    shutil.rmtree(symbols, ignore_errors=True)
    os.makedirs(symbols)
    apk = os.path.join(out, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-m', '-J', symbols, '--output-text-symbols', symbols, '-F', apk]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    if subprocess.run(cmd).returncode:
        sys.exit(1)
    values = {}
    for line in open(os.path.join(symbols, 'R.txt')):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        values[(rtype, name)] = (kind, value)
    gen = os.path.join(out, 'r-sources')
    shutil.rmtree(gen, ignore_errors=True)
    # the app's packages get every symbol; an AAR's package gets those its R.txt names
    wanted = {p: None for p in packages}
    for name, pkg in aar_packages:
        txt = os.path.join(aar_dir, name, 'R.txt')
        if os.path.exists(txt):
            wanted[pkg] = {tuple(l.split(' ')[1:3]) for l in open(txt) if l.strip()}
    for pkg, names in wanted.items():
        by_type = {}
        if names is not None:
            # an AAR's styleable index on an attribute newer than API 29 reads our stand-in attribute
            for rtype, name in names:
                if (rtype, name) not in values and (rtype, name.replace('_android_', '_aapt1_android_')) in values:
                    values[(rtype, name)] = values[(rtype, name.replace('_android_', '_aapt1_android_'))]
        for (rtype, name), (kind, value) in sorted(values.items()):
            if names is None or (rtype, name) in names:
                by_type.setdefault(rtype, []).append('    public static final %s %s = %s;' % (
                    kind, name, value.replace('{ ', '{').replace(' }', '}')))
        body = ''.join('  public static final class %s {\n%s\n  }\n' % (t, '\n'.join(l)) for t, l in sorted(by_type.items()))
        path = os.path.join(gen, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (pkg, body))
    classes = os.path.join(out, 'r-classes')
    shutil.rmtree(classes, ignore_errors=True)
    sources = [os.path.join(r, f) for r, _, fs in os.walk(gen) for f in fs]
    if subprocess.run(['javac', '-nowarn', '--release', '17', '-d', classes] + sources).returncode:
        sys.exit(1)
    with zipfile.ZipFile(r_jar, 'w') as jar:
        for r, _, fs in os.walk(classes):
            for f in fs:
                jar.write(os.path.join(r, f), os.path.relpath(os.path.join(r, f), classes))
    # Robolectric reads the manifest and the resource apk from here
    config = os.path.join(out, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.abspath(manifest), os.path.abspath(apk),
            re.search(r'package="([^"]+)"', open(manifest).read()).group(1)))
        if os.path.isdir(assets):
            f.write('android_merged_assets=%s\n' % os.path.abspath(assets))
    open(stamp, 'w').write(stamp_text)


if __name__ == '__main__':
    main()
