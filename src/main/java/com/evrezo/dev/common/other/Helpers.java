/*
 * Static helpers: dp-to-pixel conversion, SHA-256 as hex, and attachment downloads. For downloads
 * it picks one file per attachment, downloads through a temporary file, and sorts a file name into
 * image, video or plain file by its extension.
 */
package com.evrezo.dev.common.other;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

import ru.cylavo.rtc.chat.enumerations.AttachmentType;
import ru.cylavo.rtc.chat.models.Attachment;

public class Helpers {
    public static int convertDensityPixelsToPixels(Context context, int dp) {
        Resources r = context.getResources();
        // applyDimension multiplies dp by the display density, and rounding gives the nearest
        // whole pixel: 16 dp at density 2.75 gives 44.0, so 44.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Hashes the UTF-8 bytes of input and returns 64 lowercase hex characters. SHA-256 must exist
     * on every Java platform, so the checked exception is not expected to be thrown.
     */
    public static String getSha256Hash(String input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(input.getBytes(StandardCharsets.UTF_8));
        return bytesToHex(hash);
    }

    private static String bytesToHex(byte[] hash) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            // Masking turns the signed byte into 0..255: byte -1 gives 255, which is "ff".
            String hex = Integer.toHexString(0xff & hash[i]);
            // Pads single digits so every byte takes two characters: byte 10 gives "a", which
            // becomes "0a".
            if (hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Entries are compared with the lowercase file extension.
     */
    public static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "bmp"};
    public static final String[] VIDEO_EXTENSIONS = {"mp4", "mpeg", "3gp", "3g2", "avi"};
    /**
     * Folder under external storage that the image row downloads into.
     */
    public static final String DOWNLOAD_FOLDER = "AutopilotDownloads";

    /**
     * The file an attachment is downloaded to: a folder per attachment id, so that two attachments
     * with the same name do not share one file.
     */
    public static File getDownloadFile(File downloadsDirectory, Attachment attachment) {
        // Example: id 42 and name "a.png" give downloads/42/a.png. A name with ".." can lead
        // outside the folder, so the caller compares canonical paths.
        return new File(downloadsDirectory, attachment.id + File.separator + attachment.fileName);
    }

    /**
     * Downloads through a ".part" file that is renamed at the end, so an interrupted download
     * never stands under the file's name.
     */
    public static void downloadFile(URL url, File file) throws IOException {
        File partial = new File(file.getPath() + ".part");
        // Commons IO creates missing parent folders, such as the per-attachment one, while
        // writing.
        FileUtils.copyURLToFile(url, partial);
        // On a failed rename, the ".part" file stays where it is and the caller gets an
        // IOException.
        if (!partial.renameTo(file))
            throw new IOException("can't save " + file);
    }

    public static AttachmentType getFileTypeFromNameExtension(String fileName) {
        // fileName must not be null, because substringAfterLast passes null on and toLowerCase
        // then throws. A name with no dot gives "", which ends as FILE. Example: "Photo.JPG" gives
        // "jpg", which is IMAGE.
        String fileExtension = StringUtils.substringAfterLast(fileName, ".");
        fileExtension = fileExtension.toLowerCase();
        for (String type : IMAGE_EXTENSIONS) {
            if (type.equals(fileExtension))
                return AttachmentType.IMAGE;
        }

        for (String type : VIDEO_EXTENSIONS) {
            if (type.equals(fileExtension))
                return AttachmentType.VIDEO;
        }

        return AttachmentType.FILE;
    }
}
