/*
 * Encrypts and decrypts bytes with AES/GCM using a key held in the Android keystore under a fixed
 * alias. The constructor loads the keystore and creates the key if the alias is absent. It also
 * stores a random 12-byte IV, Base64-encoded, in shared preferences if none exists; any failure
 * there is logged and reported rather than thrown. encrypt draws a fresh IV per call and prefixes
 * it to the ciphertext. decrypt tries that prefixed layout first, then falls back to the whole
 * input under the stored IV.
 */
package zalsavel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

@TargetApi(Build.VERSION_CODES.M)
public class KeystoreCipher implements CipherCodec {
    private static final String TAG = KeystoreCipher.class.getSimpleName();
    /**
     * 12-byte IV and 128-bit (16-byte) authentication tag.
     */
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;
    private Context context = null;
    private KeyStore keyStore = null;

    @Override // zalsavel.CipherCodec
    public final byte[] decrypt(byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Both methods refuse to run without a keystore instance, throwing KeyStoreException.
        if (this.keyStore == null) {
            throw new KeyStoreException("Key store not available");
        }
        SecretKey key = (SecretKey) this.keyStore.getKey("com.neumob.keys.master.aes", null);
        // 12 + 16 = 28 bytes is the shortest input that can hold an IV and a tag; a 20-byte input
        // goes straight to the stored-IV path.
        if (input.length >= IV_LENGTH + TAG_LENGTH_BITS / 8) {
            Cipher prefixed = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are read as the IV.
            prefixed.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_LENGTH_BITS, input, 0, IV_LENGTH));
            try {
                // Decrypts everything after the IV; a 40-byte input yields 40 − 12 − 16 = 12
                // plaintext bytes. A failed tag check is a BadPaddingException, which falls
                // through to the next path.
                return prefixed.doFinal(input, IV_LENGTH, input.length - IV_LENGTH);
            } catch (BadPaddingException e) {
                // Input without a leading IV was encrypted with the IV kept in preferences.
            }
        }
        // Whole input is treated as ciphertext plus tag, and a BadPaddingException here propagates
        // to the caller.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_LENGTH_BITS, Base64.decode(this.context.getSharedPreferences("com.neumob.shared_preferences", Context.MODE_PRIVATE).getString("com.neumob.aes.iv", null), Base64.DEFAULT)));
        return cipher.doFinal(input);
    }

    @Override // zalsavel.CipherCodec
    public final byte[] encrypt(byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (this.keyStore == null) {
            throw new KeyStoreException("Key store not available");
        }
        // A new random IV per call; a 10-byte input gives 12 + 10 + 16 = 38 output bytes, with the
        // IV first.
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, this.keyStore.getKey("com.neumob.keys.master.aes", null), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
        byte[] body = cipher.doFinal(input);
        // Output layout is the IV followed by ciphertext and tag, which is what decrypt's first
        // path expects.
        byte[] output = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, output, 0, iv.length);
        System.arraycopy(body, 0, output, iv.length, body.length);
        return output;
    }

    public KeystoreCipher(Context context) {
        this.context = context;
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            this.keyStore.load(null);
            // An existing key is reused, so data encrypted earlier stays decryptable.
            if (!this.keyStore.containsAlias("com.neumob.keys.master.aes")) {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                // The key allows both encrypt and decrypt. Randomized encryption is turned off
                // because both paths pass their own IV to init.
                generator.init(new KeyGenParameterSpec.Builder("com.neumob.keys.master.aes", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(false).build());
                generator.generateKey();
            }
            SharedPreferences preferences = this.context.getSharedPreferences("com.neumob.shared_preferences", Context.MODE_PRIVATE);
            // Written only when absent, so the IV used by decrypt's fallback path stays the same
            // across runs.
            if (preferences.getString("com.neumob.aes.iv", null) == null) {
                Random random = SecureRandom.getInstance("SHA1PRNG");
                Cipher.getInstance("AES/GCM/NoPadding");
                byte[] ivBytes = new byte[IV_LENGTH];
                random.nextBytes(ivBytes);
                String newIV = Base64.encodeToString(ivBytes, Base64.DEFAULT);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("com.neumob.aes.iv", newIV);
                editor.apply();
            }
        } catch (Exception e) {
            Logger5.error(TAG, "Failed to init crypto", e);
            MobileSdk.getInstance().reportError(getClass(), e);
        }
    }
}
