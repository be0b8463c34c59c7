/*
 * Builds encrypted clue files from a text list and an app key: main reads the key and derives two
 * AES keys, wrap encrypts each field and Base64-encodes it, and each file is a shuffled, counted,
 * deflated list of records encrypted as a whole with encrypt.
 */
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the 30 clue files src/main/res/raw/clues_00 to clues_29 from tools/clues.txt (one
 * ANSWER|LEVEL|CLUE a line) and the app key in src/main/res/values/strings.xml, in the format that
 * ClueIOServiceProxy.readClues and ClueDataServiceProxy.unwrapClues read. Every file holds every
 * clue, in its own order. Run from the project root: java tools/ClueFileMaker.java
 */
public class ClueFileMaker {

    public static void main(String[] args) throws Exception {
        Matcher m = Pattern.compile("<string name=\"app_key\"[^>]*>([^<]+)</string>")
                .matcher(Files.readString(Path.of("src/main/res/values/strings.xml")));
        if (!m.find()) {
            throw new IllegalStateException("no app_key in strings.xml");
        }
        String appKey = m.group(1);
        int length = appKey.length();
        // appKey needs at least 32 characters or these substrings throw; each key is 32
        // characters, so a 32-byte AES-256 key when the text is ASCII, and both keys share the
        // last 8 characters.
        byte[] fileKey = (appKey.substring(0, 16) + appKey.substring(length - 16, length)).getBytes(StandardCharsets.UTF_8);
        byte[] fieldKey = (appKey.substring(16, 32) + appKey.substring(length - 24, length - 16)
                + appKey.substring(length - 8, length)).getBytes(StandardCharsets.UTF_8);

        List<String> records = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of("tools/clues.txt"))) {
            // The limit of 3 lets a CLUE contain '|'; a line with no '|', blank lines included,
            // throws ArrayIndexOutOfBoundsException.
            String[] parts = line.split("\\|", 3);
            // Standard Base64 output never contains '%' or a newline, so both work as separators.
            records.add(wrap(parts[0], fieldKey) + "%" + wrap(parts[1], fieldKey) + "%" + wrap(parts[2], fieldKey));
        }
        for (int file = 0; file < 30; file++) {
            // Seeding with the file number makes each run repeat the same orders; records is not
            // reset, so each shuffle starts from the previous file's order.
            Collections.shuffle(records, new Random(file));
            StringBuilder text = new StringBuilder().append(records.size()).append('\n');
            for (String record : records) {
                text.append(record).append('\n');
            }
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            // Closing the stream finishes the deflate output before toByteArray reads it.
            try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
                out.write(text.toString().getBytes(StandardCharsets.UTF_8));
            }
            Files.write(Path.of(String.format("src/main/res/raw/clues_%02d", file)), encrypt(deflated.toByteArray(), fileKey));
        }
        System.out.println("30 clue files of " + records.size() + " records written to src/main/res/raw");
    }

    private static String wrap(String value, byte[] key) throws Exception {
        return Base64.getEncoder().encodeToString(encrypt(value.getBytes(StandardCharsets.UTF_8), key));
    }

    private static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        // PKCS5 padding fills out 16-byte blocks: a 5-byte value becomes 16 bytes, 24 Base64
        // characters.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
