#!/usr/bin/env python3
"""Android steps Maven can't do; pom.xml runs this in generate-sources with the android-all jar as argument.
1. AAR classes (target/aar/{main,test}, put there by copy-dependencies) into target/classes and target/test-classes.
2. Each AAR's res/ rewritten for aapt v1 (aapt2-only syntax), cached in target/libres/<aar>.
3. target/android-stub.apk: the public framework resources added after API 29 (framework-res.apk), at their ids.
4. aapt link: target/resources.ap_, target/R.txt, the app's R.java and one R.java per library package.
5. test_config.properties for Robolectric."""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

B = os.getcwd(); T = B + '/target'; ALL = sys.argv[1]
FW = '/usr/share/android-framework-res/framework-res.apk'
PKG = 'com.calbevan.startsolids'
GEN = T + '/generated-sources/r'


def fail(msg):  # the pom shows target/prep-error.txt in its failure message (seen under mvn -q too)
    open(T + '/prep-error.txt', 'w').write(msg)
    sys.exit(msg)


def aars(kind):
    return sorted(glob.glob(f'{T}/aar/{kind}/*.aar'))


def xdir(a):  # the AAR unzipped once
    d = f'{T}/aar-x/' + os.path.basename(a)[:-4]
    if not os.path.isdir(d):
        shutil.rmtree(d + '.tmp', ignore_errors=True); os.makedirs(d + '.tmp')
        zipfile.ZipFile(a).extractall(d + '.tmp')
        os.rename(d + '.tmp', d)
    return d


def unpack(kind, out):
    key = '\n'.join(os.path.basename(a) for a in aars(kind))
    st = out + '/.aars'
    if os.path.exists(st) and open(st).read() == key:
        return
    shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    for a in aars(kind):
        d = xdir(a)
        for j in [d + '/classes.jar'] + glob.glob(d + '/libs/*.jar'):
            if os.path.exists(j):
                subprocess.run(['unzip', '-qo', j, '-d', out], check=True)
    for p in ('module-info.class', 'META-INF/versions', 'META-INF/MANIFEST.MF'):
        p = out + '/' + p
        shutil.rmtree(p) if os.path.isdir(p) else os.path.exists(p) and os.remove(p)
    open(st, 'w').write(key)


ATTR = re.compile(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', re.S)


def styleable(m):
    seen, out = set(), []
    def one(a):
        n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if n in seen:
            return ''
        seen.add(n)
        return re.sub(r'\s+format="[^"]*"', '', a.group(0)) if n.startswith('android:') else a.group(0)
    return ATTR.sub(one, m.group(0))


def rewrite(src, dst):  # one library's res/ for aapt v1, meaning unchanged
    files = [os.path.join(r, f) for r, _, fs in os.walk(src) for f in fs]
    macros = {}
    for f in files:
        if '/values' in f and f.endswith('.xml'):
            for n, v in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
                macros[n] = v.strip()
    def expand(s):
        for _ in range(5):
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        return s
    for f in files:
        o = dst + f[len(src):]
        os.makedirs(os.path.dirname(o), exist_ok=True)
        if not f.endswith('.xml'):
            shutil.copyfile(f, o); continue
        s = open(f, encoding='utf-8').read()
        if macros:
            s = expand(s)
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            s = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', s, flags=re.S)
            s = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%p?)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', s)
            s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, s, flags=re.S)
        else:
            s = s.replace('"@id/', '"@+id/')
        open(o, 'w', encoding='utf-8').write(s)


def libres():
    out = []
    for a in aars('main'):
        d = xdir(a); r = d + '/res'
        if not os.path.isdir(r) or not os.listdir(r):
            continue
        o = f'{T}/libres/' + os.path.basename(d)
        if not os.path.isdir(o):
            shutil.rmtree(o + '.tmp', ignore_errors=True)
            rewrite(r, o + '.tmp'); os.rename(o + '.tmp', o)
        out.append(o)
    return out


def stub():  # "android" package with the public resources API 29's framework-res.apk lacks
    apk = T + '/android-stub.apk'
    if os.path.exists(apk):
        return apk
    dump = subprocess.run(['aapt', 'd', 'resources', FW], capture_output=True, text=True).stdout
    have = {(t, n.replace('.', '_')) for t, n in re.findall(r'resource 0x\w+ android:(\w+)/([\w.]+):', dump)}
    types = ['attr', 'color', 'dimen', 'string', 'integer', 'bool', 'drawable', 'id', 'style']
    jp = subprocess.run(['javap', '-cp', ALL, '-constants'] + [f'android.R${t}' for t in types],
                        capture_output=True, text=True, check=True).stdout
    val = {'attr': '<attr name="{}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>',
           'color': '<color name="{}">#ff000000</color>', 'dimen': '<dimen name="{}">0dp</dimen>',
           'string': '<string name="{}">x</string>', 'integer': '<integer name="{}">0</integer>',
           'bool': '<bool name="{}">false</bool>', 'drawable': '<drawable name="{}">#00000000</drawable>',
           'id': '<item type="id" name="{}"/>', 'style': '<style name="{}" parent=""/>'}
    vals, pub, t = [], [], None
    for line in jp.splitlines():
        m = re.match(r'.*class android\.R\$(\w+)', line)
        if m:
            t = m.group(1); continue
        m = re.match(r'\s*public static final int (\w+) = (-?\d+);', line)
        if m and (t, m.group(1)) not in have:
            n = m.group(1).replace('_', '.') if t == 'style' else m.group(1)
            vals.append(val[t].format(n))
            pub.append(f'<public type="{t}" name="{n}" id="0x{int(m.group(2)) & 0xffffffff:08x}"/>')
    d = T + '/android-stub'
    shutil.rmtree(d, ignore_errors=True); os.makedirs(d + '/res/values')
    open(d + '/res/values/values.xml', 'w').write('<resources>\n' + '\n'.join(vals) + '\n</resources>\n')
    open(d + '/res/values/public.xml', 'w').write('<resources>\n' + '\n'.join(pub) + '\n</resources>\n')
    open(d + '/AndroidManifest.xml', 'w').write('<manifest package="android"/>\n')
    aapt(['package', '-f', '-x', '-M', d + '/AndroidManifest.xml', '-S', d + '/res', '-F', apk + '.tmp'], d + '.log')
    os.rename(apk + '.tmp', apk)
    print(f'android-stub.apk: {len(vals)} resources added after API 29')
    return apk


def aapt(args, log):
    with open(log, 'w') as f:
        r = subprocess.run(['aapt'] + args, stdout=f, stderr=subprocess.STDOUT)
    if r.returncode:
        lines = [l for l in open(log, errors='replace') if not re.match(r'ResourceType W|warning: Package not found', l)]
        lines = [l for l in lines if 'error' in l.lower()] or lines
        fail('aapt failed (full log ' + log + '):\n' + ''.join(lines[-60:]))


def rtxt(f):  # (type, name) -> value text
    out = {}
    for l in open(f):
        p = l.split(None, 3)
        if len(p) == 4:
            out[(p[1], p[2])] = (p[0], p[3].strip())
    return out


def link(libs, st):
    man, res, assets = B + '/src/main/AndroidManifest.xml', B + '/src/main/res', B + '/src/main/assets'
    h = hashlib.md5('\n'.join(libs + [st]).encode())
    for root in (res, assets):
        for r, _, fs in os.walk(root):
            for f in sorted(fs):
                h.update(f'{r}/{f} {os.path.getmtime(os.path.join(r, f))}\n'.encode())
    h.update(str(os.path.getmtime(man)).encode())
    stamp = T + '/link.stamp'
    if os.path.exists(stamp) and open(stamp).read() == h.hexdigest() and os.path.isdir(GEN):
        return
    shutil.rmtree(GEN, ignore_errors=True); os.makedirs(GEN)
    args = ['package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '-M', man]
    for s in [res] + libs:
        if os.path.isdir(s):
            args += ['-S', s]
    if os.path.isdir(assets):
        args += ['-A', assets]
    aapt(args + ['-I', FW, '-I', st, '-J', GEN, '--output-text-symbols', T, '-F', T + '/resources.ap_'], T + '/aapt.log')
    app = rtxt(T + '/R.txt')
    pkgs = {}
    for a in aars('main'):
        d = xdir(a)
        if os.path.exists(d + '/R.txt') and os.path.getsize(d + '/R.txt'):
            p = re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml').read()).group(1)
            pkgs.setdefault(p, set()).update(rtxt(d + '/R.txt'))
    for p, syms in pkgs.items():
        if p == PKG:
            continue
        by = {}
        for k in sorted(syms):
            if k in app:
                t, v = app[k]
                by.setdefault(k[0], []).append(f'    public static {t} {k[1]} = {v.replace("{", "new int[]{")};')
        src = f'package {p};\n\npublic final class R {{\n' + ''.join(
            f'  public static final class {t} {{\n' + '\n'.join(ls) + '\n  }\n' for t, ls in by.items()) + '}\n'
        os.makedirs(GEN + '/' + p.replace('.', '/'), exist_ok=True)
        open(GEN + '/' + p.replace('.', '/') + '/R.java', 'w').write(src)
    open(stamp, 'w').write(h.hexdigest())
    print(f'aapt: linked app + {len(libs)} library res dirs; {len(pkgs)} library R classes')


def main():
    os.path.exists(T + '/prep-error.txt') and os.remove(T + '/prep-error.txt')
    unpack('main', T + '/classes')
    unpack('test', T + '/test-classes')
    link(libres(), stub())
    tc = T + '/test-classes/com/android/tools'
    os.makedirs(tc, exist_ok=True)
    open(tc + '/test_config.properties', 'w').write(
        f'android_merged_manifest={B}/src/main/AndroidManifest.xml\nandroid_merged_resources={B}/src/main/res\n'
        f'android_merged_assets={B}/src/main/assets\nandroid_resource_apk={T}/resources.ap_\n'
        f'android_custom_package={PKG}\n')


try:
    main()
except Exception:
    import traceback
    fail(traceback.format_exc())
