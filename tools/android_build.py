#!/usr/bin/env python3
"""Android glue for the Maven build (no Gradle / Android SDK needed).

  res   (run by Maven in generate-sources, see pom.xml)
        * puts classes.jar (+ libs/*.jar) of every unpacked AAR into target/classes,
        * runs Debian's aapt once over the app manifest/res and every AAR res dir:
          R.java for the app package and for every AAR package with an R.txt,
          plus a binary resource apk (resources.ap_) for Robolectric,
        * writes com/android/tools/test_config.properties for Robolectric.

  lock  (maintenance only, not part of the build)
        rewrites the <!-- LOCK-BEGIN/END --> block of pom.xml with a flat list of
        every artifact from `mvn dependency:tree -Dverbose` output, highest version
        wins (like Gradle), right <type> (aar/jar) per artifact; see NOTES.md.
"""
import argparse, os, re, shutil, subprocess, sys, zipfile

# --------------------------------------------------------------------------- res

QUAL_V = re.compile(r'-v(\d+)(?=$|-)')


def read_package(manifest):
    with open(manifest, encoding='utf-8') as f:
        m = re.search(r'\bpackage\s*=\s*"([^"]+)"', f.read())
    return m.group(1) if m else None


def extract_classes(jar, out, tag, services):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            n = info.filename
            if n.endswith('/') or n == 'META-INF/MANIFEST.MF':
                continue
            if n.startswith('META-INF/services/'):
                services.setdefault(n, []).append(z.read(n).decode('utf-8', 'replace'))
                continue
            if n.startswith('META-INF/') and n.endswith('.kotlin_module'):
                # kotlinc/kotlin-reflect scan every META-INF/*.kotlin_module; the file name is free,
                # but two AARs may ship the same name (e.g. core_release) -> prefix with the AAR.
                n = 'META-INF/%s__%s' % (tag, os.path.basename(n))
            dest = os.path.join(out, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, 'wb') as f:
                f.write(z.read(info))


def copy_res(src, dst, max_api):
    """Copy an AAR res dir, leaving out folders whose -vNN qualifier is newer than the framework."""
    skipped = []
    for d in sorted(os.listdir(src)):
        m = QUAL_V.search(d)
        if max_api and m and int(m.group(1)) > max_api:
            skipped.append(d)
            continue
        shutil.copytree(os.path.join(src, d), os.path.join(dst, d))
        if d == 'values' or d.startswith('values-'):
            for f in os.listdir(os.path.join(dst, d)):
                if f.endswith('.xml'):
                    aapt1_compat(os.path.join(dst, d, f))
    return skipped


ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')


def aapt1_compat(path):
    """AAR values files are written for aapt2; old aapt rejects a few aapt2-only forms."""
    with open(path, encoding='utf-8') as f:
        s = f.read()
    s2 = ID_TAG.sub(r'<item type="id" name="\1"/>', s)  # <id name=x/> -> <item type="id" name=x/>
    if s2 != s:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(s2)


# Debian's aapt links against framework-res.apk of API 29 and cannot read the API 35 resources.arsc
# inside android-all. Resources that the AARs reference but API 29 lacks (android:lStar, ...) are
# supplied by a stub "android" package (package id 0x01, built with aapt -x) whose ids are the real
# API 35 ids, read from android.R$<type> in the android-all jar; so the ids compiled into R.java
# and resources.ap_ are the ones the SDK 35 framework uses at runtime under Robolectric.
STUB_TYPES = {
    'attr': '<attr name="{n}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>',
    'id': '<item type="id" name="{n}"/>',
    'color': '<color name="{n}">#00000000</color>',
    'dimen': '<dimen name="{n}">0dp</dimen>',
    'integer': '<integer name="{n}">0</integer>',
    'bool': '<bool name="{n}">false</bool>',
    'string': '<string name="{n}">{n}</string>',
    'drawable': '<drawable name="{n}">#00000000</drawable>',
    'style': '<style name="{n}" parent=""/>',
}
CONST = re.compile(r'public static final int (\w+) = (-?\d+);')
SPEC = re.compile(r'spec resource 0x([0-9a-f]{8}) android:(\w+)/(\S+?):')


def framework_stub(aapt, framework_apk, android_all, out):
    have = set()
    dump = subprocess.run([aapt, 'dump', 'resources', framework_apk], stdout=subprocess.PIPE,
                          stderr=subprocess.DEVNULL, text=True).stdout
    for m in SPEC.finditer(dump):
        have.add((m.group(2), m.group(3)))
    publics, defs = [], []
    for t, tmpl in STUB_TYPES.items():
        jp = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$' + t],
                            stdout=subprocess.PIPE, stderr=subprocess.DEVNULL, text=True).stdout
        for m in CONST.finditer(jp):
            n, rid = m.group(1), int(m.group(2)) & 0xffffffff
            if t == 'style':
                n = n.replace('_', '.')
            if (t, n) in have or (rid >> 24) != 0x01:
                continue
            publics.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, n, rid))
            defs.append('  ' + tmpl.format(n=n))
    res = os.path.join(out, 'res', 'values')
    os.makedirs(res)
    with open(os.path.join(res, 'public.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(publics))
    with open(os.path.join(res, 'stubs.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(defs))
    man = os.path.join(out, 'AndroidManifest.xml')
    with open(man, 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    apk = os.path.join(out, 'android-stub.apk')
    p = subprocess.run([aapt, 'package', '-f', '-x', '-M', man, '-S', os.path.join(out, 'res'), '-F', apk],
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if p.returncode != 0:
        sys.exit('framework stub failed:\n' + p.stdout[-5000:])
    return apk, len(publics)


def cmd_res(a):
    t = a.target
    andir = os.path.join(t, 'android')
    shutil.rmtree(andir, ignore_errors=True)
    os.makedirs(andir)
    gen = os.path.join(t, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(a.classes, exist_ok=True)

    res_dirs, packages, services, assets = [], [], {}, []
    if a.app_res and os.path.isdir(a.app_res) and os.listdir(a.app_res):
        res_dirs.append(a.app_res)
    if a.app_assets and os.path.isdir(a.app_assets):
        assets.append(a.app_assets)
    aar_dir = os.path.join(t, 'aar')
    shutil.rmtree(aar_dir, ignore_errors=True)
    aars = []
    for f in sorted(os.listdir(a.aar_files)):
        if f.endswith('.aar'):
            with zipfile.ZipFile(os.path.join(a.aar_files, f)) as z:
                z.extractall(os.path.join(aar_dir, f[:-4]))
            aars.append(f[:-4])
    log = open(os.path.join(andir, 'aars.txt'), 'w')
    for name in aars:
        d = os.path.join(aar_dir, name)
        jars = [os.path.join(d, 'classes.jar')] if os.path.isfile(os.path.join(d, 'classes.jar')) else []
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for j in jars:
            extract_classes(j, a.classes, name, services)
        pkg = read_package(os.path.join(d, 'AndroidManifest.xml')) if os.path.isfile(os.path.join(d, 'AndroidManifest.xml')) else None
        rtxt = os.path.join(d, 'R.txt')
        has_r = os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0
        res = os.path.join(d, 'res')
        skipped = []
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(andir, 'res', name)
            skipped = copy_res(res, dst, a.max_res_api)
            if os.path.isdir(dst) and os.listdir(dst):
                res_dirs.append(dst)
        if os.path.isdir(os.path.join(d, 'assets')):
            assets.append(os.path.join(d, 'assets'))
        if pkg and has_r and pkg != a.package and pkg not in packages:
            packages.append(pkg)
        log.write('%s package=%s R.txt=%s jars=%d skipped-res=%s\n' % (name, pkg, has_r, len(jars), ','.join(skipped)))
    log.close()
    for n, parts in services.items():
        lines = []
        for p in parts:
            for l in p.splitlines():
                if l.strip() and l not in lines:
                    lines.append(l)
        dest = os.path.join(a.classes, n)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        with open(dest, 'w') as f:
            f.write('\n'.join(lines) + '\n')

    merged_assets = os.path.join(andir, 'assets')
    os.makedirs(merged_assets)
    for src in assets:
        shutil.copytree(src, merged_assets, dirs_exist_ok=True)

    apk = os.path.join(andir, 'resources.ap_')
    cmd = [a.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '--min-sdk-version', str(a.min_sdk), '--target-sdk-version', str(a.target_sdk),
           '-M', a.manifest, '-I', a.framework, '-J', gen, '-F', apk]
    if a.android_all:
        stub_apk, n = framework_stub(a.aapt, a.framework, a.android_all, os.path.join(andir, 'framework-stub'))
        cmd[cmd.index('-J'):cmd.index('-J')] = ['-I', stub_apk]
        print('android_build: framework stub with %d API 30+ resources' % n)
    if os.listdir(merged_assets):
        cmd += ['-A', merged_assets]
    for r in res_dirs:
        cmd += ['-S', r]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    with open(os.path.join(andir, 'aapt-cmd.txt'), 'w') as f:
        f.write(' '.join(cmd) + '\n')
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    with open(os.path.join(andir, 'aapt-log.txt'), 'w') as f:
        f.write(p.stdout)
    # libandroidfw warns for every lookup into the stub package (it is merged into package group 0x01)
    noise = re.compile(r'^ResourceType W .*(entry count inconsistent|is beyond type entryCount)')
    p.stdout = '\n'.join(l for l in p.stdout.splitlines() if not noise.match(l))
    if p.returncode != 0:
        sys.stderr.write(p.stdout[-20000:])
        sys.exit('aapt failed (rc=%d), see %s' % (p.returncode, os.path.join(andir, 'aapt-log.txt')))

    # An R class that the sources hold already (the app's own, coil's) is the one used: drop aapt's.
    if a.sources:
        for root, _, files in os.walk(gen):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), gen)
                if os.path.isfile(os.path.join(a.sources, rel)):
                    os.remove(os.path.join(root, f))

    cfg_dir = os.path.join(a.test_classes, 'com', 'android', 'tools')
    os.makedirs(cfg_dir, exist_ok=True)
    # Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys; resources and
    # assets come from the apk (binary resources mode), android_merged_resources/_assets are unused.
    with open(os.path.join(cfg_dir, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath(a.manifest))
        f.write('android_resource_apk=%s\n' % os.path.abspath(apk))
        f.write('android_custom_package=%s\n' % a.package)
    print('android_build: %d AARs, %d res dirs, %d extra R packages, apk=%s'
          % (len(aars), len(res_dirs), len(packages), apk))

# -------------------------------------------------------------------------- lock

NODE = re.compile(r'^[|+\\\- ]*\(?([\w.\-]+):([\w.\-]+):(\w+):(?:([\w.\-]+):)?([^:\s()]+):(compile|runtime|test|provided|system)')
SCOPE_RANK = {'provided': 4, 'compile': 3, 'runtime': 2, 'test': 1, 'system': 0}


def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            q = p.lower()
            rank = {'alpha': 0, 'a': 0, 'beta': 1, 'b': 1, 'milestone': 2, 'm': 2, 'rc': 3, 'cr': 3}.get(re.sub(r'\d+$', '', q), 1.5)
            n = re.search(r'(\d+)$', q)
            out.append((1, rank, int(n.group(1)) if n else 0))
    return out


def pom_info(repo, g, a, v):
    pom = os.path.join(repo, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))
    if not os.path.isfile(pom):
        return None, []
    s = open(pom, encoding='utf-8', errors='replace').read()
    s2 = re.sub(r'<dependencyManagement>.*?</dependencyManagement>', '', s, flags=re.S)
    pk = re.search(r'<packaging>([^<]+)</packaging>', s2)
    deps = re.findall(r'<dependency>\s*<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>', s2)
    return (pk.group(1) if pk else 'jar'), deps


def cmd_lock(a):
    best = {}
    for line in open(a.tree):
        m = NODE.match(line)
        if not m:
            continue
        g, art, typ, cls, v, scope = m.groups()
        if cls:
            continue
        key = (g, art)
        cur = best.get(key)
        if cur is None:
            best[key] = [v, scope, {typ}]
        else:
            if vkey(v) > vkey(cur[0]):
                cur[0] = v
            if SCOPE_RANK[scope] > SCOPE_RANK[cur[1]]:
                cur[1] = scope
            cur[2].add(typ)
    own = None
    first = open(a.tree).readline().strip().split(':')
    if len(first) >= 2:
        own = (first[0], first[1])
    best.pop(own, None)
    rows = []
    for (g, art), (v, scope, types) in sorted(best.items()):
        if (g, art) == ('org.jetbrains.kotlin', 'kotlin-stdlib-common'):
            continue  # metadata-only since Kotlin 2.x (no jar for 2.1.x); the JVM needs kotlin-stdlib only
        if g == 'org.jetbrains.kotlin' and a.kotlin_version and (art.startswith('kotlin-stdlib') or art == 'kotlin-reflect'):
            v = '${kotlin.version}'
        pk, deps = pom_info(a.repo, g, art, v if not v.startswith('$') else a.kotlin_version)
        typ = 'aar' if (pk == 'aar' or 'aar' in types) else 'jar'
        # KMP root module (only depends on its -android/-jvm variant): the variant is listed itself
        if deps and all(dg == g and da in (art + '-android', art + '-jvm') for dg, da in deps):
            continue
        if scope == 'system':
            scope = 'compile'
        if scope == 'runtime':
            scope = 'compile'
        rows.append((g, art, v, typ, scope))
    excl = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>' if a.exclude_all else ''
    lines = []
    for g, art, v, typ, scope in rows:
        t = '' if typ == 'jar' else '<type>%s</type>' % typ
        s = '' if scope == 'compile' else '<scope>%s</scope>' % scope
        lines.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s%s</dependency>'
                     % (g, art, v, t, s, excl))
    pom = open(a.pom).read()
    block = '<!-- LOCK-BEGIN (generated: tools/android_build.py lock; %d artifacts) -->\n%s\n    <!-- LOCK-END -->' % (len(lines), '\n'.join(lines))
    pom2 = re.sub(r'<!-- LOCK-BEGIN.*?<!-- LOCK-END -->', lambda _: block, pom, flags=re.S)
    open(a.pom, 'w').write(pom2)
    print('lock: %d artifacts written to %s' % (len(lines), a.pom))


def main():
    ap = argparse.ArgumentParser()
    sub = ap.add_subparsers(dest='cmd', required=True)
    r = sub.add_parser('res')
    r.add_argument('--target', required=True)
    r.add_argument('--aar-files', required=True, help='directory with the .aar files (maven copy-dependencies)')
    r.add_argument('--classes', required=True)
    r.add_argument('--test-classes', required=True)
    r.add_argument('--manifest', required=True)
    r.add_argument('--package', required=True)
    r.add_argument('--framework', required=True)
    r.add_argument('--android-all', help='android-all jar: build a stub for framework resources missing in --framework')
    r.add_argument('--app-res')
    r.add_argument('--app-assets')
    r.add_argument('--sources', help='source tree whose checked-in R classes replace the generated ones')
    r.add_argument('--aapt', default='aapt')
    r.add_argument('--min-sdk', type=int, default=24)
    r.add_argument('--target-sdk', type=int, default=35)
    r.add_argument('--max-res-api', type=int, default=0, help='drop res folders with -vNN above this (0 = keep all)')
    l = sub.add_parser('lock')
    l.add_argument('--tree', required=True)
    l.add_argument('--pom', required=True)
    l.add_argument('--repo', default=os.path.expanduser('~/.m2/repository'))
    l.add_argument('--kotlin-version')
    l.add_argument('--exclude-all', action='store_true')
    a = ap.parse_args()
    {'res': cmd_res, 'lock': cmd_lock}[a.cmd](a)


if __name__ == '__main__':
    main()
