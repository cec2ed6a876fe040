package elrotia.tk103_config;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the export file with the app's own fixed key, so that a file exported on one phone imports on another
 */
public class CryptUtil {

    /**
     * Key and IV are each 16 UTF-8 bytes, which gives AES-128; changing either string stops files
     * exported before from decrypting.
     */
    private static final byte[] KEY = "tk103_config exp".getBytes(StandardCharsets.UTF_8);
    /**
     * The IV is fixed as well, so the same text always encrypts to the same Base64.
     */
    private static final byte[] IV = "tk103_config ivc".getBytes(StandardCharsets.UTF_8);

    //returns the text encrypted, as Base64
    public String encrypt(String text) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }   //end of '.encrypt'


    //returns the text of an encrypted Base64 text; text that is not Base64 ends in IllegalBlockSizeException
    public String decrypt(String text) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        byte[] data;
        try {
            data = Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Bad Base64 becomes a declared crypto exception, so callers need to catch only those.
            throw new IllegalBlockSizeException(e.getMessage());
        }
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
    }   //end of '.decrypt'


    private static Cipher cipher(int mode) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException {
        // A new Cipher for each call, so encrypt and decrypt never share state.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }   //end of '.cipher'
}   //end of class 'CryptUtil'
