#!/usr/bin/env python3
"""Builds the app's resource table with Debian's aapt v1 for Robolectric.

Run by Maven (generate-sources) after the AARs are copied to target/aars:
unpacks each AAR (classes into target/classes, test AARs into target/test-classes),
pins every id of the committed R classes with a generated public.xml, runs aapt, then
moves attr from type 0x01 (where aapt v1 needs it) to 0x03 (where the committed R has it).
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
PKG = 'com.belvevel.weaponsoundsringtones'
TEST_AARS = ('monitor-', 'espresso-idling-resource-')
COMMITTED_R = {PKG: 'src/main/java/com/belvevel/weaponsoundsringtones/R.java',
               'androidx.recyclerview': 'src/main/java/androidx/recyclerview/R.java',
               'androidx.coordinatorlayout': 'src/main/java/androidx/coordinatorlayout/R.java'}
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PINNED_ANIM = 'abc_fade_in'  # any anim: aapt gives it type 0x03, swapped with attr afterwards


def unpack_aars():
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar', name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        classes = os.path.join(T, 'test-classes' if name.startswith(TEST_AARS) else 'classes')
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
        if name.startswith(TEST_AARS):
            continue
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
        rtxt = os.path.join(out, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) and package not in COMMITTED_R:
            packages.append(package)
        res = os.path.join(out, 'res')
        if os.path.isdir(res):
            fix_res(res)
            res_dirs.append(res)
    return res_dirs, packages


def fix_res(res):
    """Three text fixes aapt v1 needs in newer AAR resources."""
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
        if not os.path.basename(os.path.dirname(path)).startswith('values'):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def public_res():
    """values/public.xml pinning each resource of the committed R classes to its id."""
    out = os.path.join(T, 'public-res', 'values')
    os.makedirs(out, exist_ok=True)
    pins, ids = [('anim', PINNED_ANIM, 0x7f030000)], set()
    for path in COMMITTED_R.values():
        kind = None
        for line in open(os.path.join(ROOT, path)):
            m = re.match(r'\s*public static final class (\w+)', line)
            if m:
                kind = m.group(1)
            m = re.match(r'\s*public static int (\w+) = 0x([0-9a-f]{8});', line)
            if m and kind != 'styleable':
                name, rid = m.group(1), int(m.group(2), 16)
                if kind == 'attr':
                    rid = rid & 0xff00ffff | 0x00010000
                if kind == 'style':
                    name = name.replace('_', '.')
                if kind == 'id':
                    ids.add(name)
                pins.append((kind, name, rid))
    with open(os.path.join(out, 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in sorted(ids):
            f.write('  <item type="id" name="%s"/>\n' % name)
        for kind, name, rid in sorted(set(pins)):
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, rid))
        f.write('</resources>\n')
    return os.path.dirname(out)


def swap(v):
    """Exchanges the package's type ids 0x01 and 0x03 in a resource reference."""
    if v >> 16 == 0x7f01:
        return v & 0xff00ffff | 0x00030000
    if v >> 16 == 0x7f03:
        return v & 0xff00ffff | 0x00010000
    return v


def swap_value(b, at):
    """Res_value at offset: size(2) res0(1) dataType(1) data(4); references and attributes only."""
    if b[at + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', b, at + 4, swap(struct.unpack_from('<I', b, at + 4)[0]))


def swap_xml(data):
    b = bytearray(data)
    pos = struct.unpack_from('<H', b, 2)[0]
    while pos < len(b):
        ctype, hsize, size = struct.unpack_from('<HHI', b, pos)
        if ctype == 0x0180:  # resource map
            for at in range(pos + hsize, pos + size, 4):
                struct.pack_into('<I', b, at, swap(struct.unpack_from('<I', b, at)[0]))
        elif ctype == 0x0102:  # start element
            ext = pos + hsize
            astart, asize, count = struct.unpack_from('<HHH', b, ext + 8)
            for i in range(count):
                swap_value(b, ext + astart + i * asize + 12)
        pos += size
    return bytes(b)


def swap_pool_strings(b, pool, i, j):
    """Swaps two strings of equal encoded length in a string pool chunk."""
    hsize, size, count, _, _, sstart = struct.unpack_from('<HIIIII', b, pool + 2)
    offs = [struct.unpack_from('<I', b, pool + hsize + 4 * k)[0] for k in range(count)]
    ends = sorted(set(offs)) + [size - sstart]
    span = lambda k: (pool + sstart + offs[k], pool + sstart + ends[ends.index(offs[k]) + 1])
    (a0, a1), (b0, b1) = span(i), span(j)
    a, c = bytes(b[a0:a1]), bytes(b[b0:b1])
    assert len(a) == len(c), 'attr and the pinned anim type names differ in length'
    b[a0:a1], b[b0:b1] = c, a


def swap_arsc(data):
    b = bytearray(data)
    pos = struct.unpack_from('<H', b, 2)[0]
    while pos < len(b):
        ctype, hsize, size = struct.unpack_from('<HHI', b, pos)
        if ctype == 0x0200:  # package
            swap_pool_strings(b, pos + struct.unpack_from('<I', b, pos + 268)[0], 0, 2)
            sub = pos + hsize
            while sub < pos + size:
                stype, shsize, ssize = struct.unpack_from('<HHI', b, sub)
                if stype in (0x0201, 0x0202) and b[sub + 8] in (1, 3):
                    b[sub + 8] = 4 - b[sub + 8]
                if stype == 0x0201:
                    swap_entries(b, sub, shsize)
                sub += ssize
        pos += size
    return bytes(b)


def swap_entries(b, chunk, hsize):
    count, start = struct.unpack_from('<II', b, chunk + 12)
    for k in range(count):
        off = struct.unpack_from('<I', b, chunk + hsize + 4 * k)[0]
        if off == 0xffffffff:
            continue
        e = chunk + start + off
        esize, flags = struct.unpack_from('<HH', b, e)
        if flags & 1:  # bag: parent, count, then name + value pairs
            struct.pack_into('<I', b, e + 8, swap(struct.unpack_from('<I', b, e + 8)[0]))
            for m in range(struct.unpack_from('<I', b, e + 12)[0]):
                at = e + esize + 12 * m
                struct.pack_into('<I', b, at, swap(struct.unpack_from('<I', b, at)[0]))
                swap_value(b, at + 4)
        else:
            swap_value(b, e + esize)


def main():
    res_dirs, packages = unpack_aars()
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    raw_apk = os.path.join(T, 'resources-aapt.apk')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--non-constant-id',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src/main/res'), '-S', public_res()]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-m', '-J', gen, '--extra-packages', ':'.join(packages), '-F', raw_apk]
    subprocess.run(cmd, check=True)
    os.remove(os.path.join(gen, PKG.replace('.', '/'), 'R.java'))
    for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(path).read()
        text = re.sub(r'0x7f0([13])([0-9a-f]{4})', lambda m: '0x7f0%d%s' % (4 - int(m.group(1)), m.group(2)), text)
        open(path, 'w').write(text)
    apk = os.path.join(T, 'resources.apk')
    with zipfile.ZipFile(raw_apk) as src, zipfile.ZipFile(apk, 'w') as dst:
        for info in src.infolist():
            data = src.read(info)
            if info.filename == 'resources.arsc':
                data = swap_arsc(data)
            elif info.filename.endswith('.xml'):
                data = swap_xml(data)
            dst.writestr(info, data)
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (os.path.join(ROOT, 'src/main/AndroidManifest.xml'), apk, PKG))


if __name__ == '__main__':
    sys.exit(main())
