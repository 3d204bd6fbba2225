/*
 * Points every Utf8 constant of each .class file in the given package directories at the new
 * names, which covers class names, descriptors and signatures. main walks the directories and
 * feeds each file's bytes to rewrite. rewrite copies the constant pool entry by entry and passes
 * only Utf8 text through map. Pool indexes stay the same, so all later references into the pool
 * still hold.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Points classes built against the old support library at androidx, as Gradle's Jetifier does:
 * the served SmartRefreshLayout v2 jars name android.support classes. Rewrites the class names
 * in each class file's constant pool; nothing else of the file changes.
 * Usage: java Jetify.java <classes-dir> <package-dir>...
 */
public class Jetify {
    /**
     * Keys ending in '/' are package prefixes and the rest are whole classes. map applies the
     * classes first, or the prefix android/support/v4/view/ would turn ViewPager into
     * androidx/core/view/ViewPager.
     */
    private static final Map<String, String> NAMES = Map.ofEntries(
            Map.entry("android/support/annotation/", "androidx/annotation/"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("android/support/v4/app/", "androidx/fragment/app/"),
            Map.entry("android/support/v4/content/", "androidx/core/content/"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/view/", "androidx/core/view/"),
            Map.entry("android/support/v4/widget/", "androidx/core/widget/"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));

    public static void main(String[] args) throws IOException {
        // args[0] is the classes root and each later argument is a directory under it. A directory
        // that does not exist is skipped, and the files of the others are overwritten in place.
        for (int i = 1; i < args.length; i++) {
            Path dir = Path.of(args[0], args[i]);
            if (!Files.isDirectory(dir)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    Files.write(file, rewrite(Files.readAllBytes(file)));
                }
            }
        }
    }

    private static byte[] rewrite(byte[] classFile) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(classFile));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());        // magic
        out.writeInt(in.readInt());        // minor, major version
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool slots run from 1 to count - 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // readUTF and writeUTF use the modified UTF-8 of class files, so text that map
                // leaves alone keeps its bytes.
                case 1: out.writeUTF(map(in.readUTF())); break;                       // Utf8
                case 7: case 8: case 16: case 19: case 20: out.write(in.readNBytes(2)); break;
                case 15: out.write(in.readNBytes(3)); break;                          // MethodHandle
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.write(in.readNBytes(4)); break;
                // Long and Double fill two slots, so i skips the second; otherwise the loop would
                // read past the end of the pool.
                case 5: case 6: out.write(in.readNBytes(8)); i++; break;              // Long, Double
                default: throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // The rest of the file refers to the pool only by index, so it is copied unchanged.
        out.write(in.readAllBytes());
        return buffer.toByteArray();
    }

    private static String map(String value) {
        if (!value.contains("android/support/")) {
            return value;
        }
        for (String from : List.of("android/support/v4/view/ViewPager", "android/support/design/widget/AppBarLayout",
                "android/support/design/widget/CoordinatorLayout", "android/support/v7/widget/RecyclerView")) {
            value = value.replace(from, NAMES.get(from));
        }
        // No prefix key contains another, so the map's unspecified order cannot change the result.
        for (Map.Entry<String, String> entry : NAMES.entrySet()) {
            if (entry.getKey().endsWith("/")) {
                // The replacement is plain text, so Landroid/support/v4/app/Fragment; in a
                // descriptor becomes Landroidx/fragment/app/Fragment;.
                value = value.replace(entry.getKey(), entry.getValue());
            }
        }
        return value;
    }
}
