/*
 * Wraps Android keystore cryptography behind one interface and picks the implementation once, in
 * the constructor: an EC P-256 key pair for SDK levels above 31, a 2048-bit RSA key pair
 * otherwise. Every facade method forwards to that chosen implementation. Both implementations keep
 * their key pair in the AndroidKeyStore under a fixed alias, so resetKey must have generated it,
 * in this or an earlier run, before sign, decrypt or the EC AES calls can find a private key;
 * without one they return an empty array. Failures are printed and reported as an empty array or
 * null rather than thrown, except when the keystore itself cannot be loaded.
 */
package com.telriren.sdk.liveness;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class KeystoreCryptoFacade {
    /**
     * Implementation chosen in the constructor; every public method delegates to it and, being
     * final, it is never replaced.
     */
    private final KeystoreCrypto cipher;

    /**
     * The first argument means different things per implementation: raw AES key bytes on the RSA
     * path, the peer's X.509-encoded EC public key on the EC path, where the iv argument is also
     * not read.
     */
    public byte[] encryptAes(byte[] privateKey, byte[] iv, byte[] b) {
        return cipher.encryptAes(privateKey,iv,b);
    }

    public byte[] decryptAes(byte[] privateKey, byte[] iv,byte[] b) {
        return cipher.decryptAes(privateKey,iv,b);
    }

    public byte[] sign(byte[] b) {
        return cipher.sign(b);
    }

    /**
     * Returns the public key from the keystore certificate under the current alias, or null if no
     * key pair has been generated yet.
     */
    public PublicKey getPublicKey2() {
        return cipher.getPublicKey3();
    }

    /**
     * Deletes and regenerates the key pair, so data encrypted to the old public key can no longer
     * be decrypted here afterwards.
     */
    public void resetKey() {
        cipher.resetKey();
    }

    /**
     * Decrypts with the device private key: RSA/ECB/PKCS1 on the RSA path, an ECIES cipher on the
     * EC path.
     */
    public byte[] decrypt(byte[] b) {
        return cipher.decrypt(b);
    }

    /**
     * Operations shared by both key types; the implementations report errors through empty arrays
     * or null rather than exceptions.
     */
    public interface KeystoreCrypto {
        byte[] encryptAes(byte[] privateKey, byte[] iv, byte[] b);
        byte[] decryptAes(byte[] privateKey, byte[] iv,byte[] b);
        byte[] sign(byte[] b);
        PublicKey getPublicKey3();
        byte[] decrypt(byte[] b);
        void resetKey();
    }

    public KeystoreCryptoFacade(Context context) {
        // SDK_INT > 31 sends API 32 and up to the EC implementation; API 31 itself still gets RSA,
        // even though EcKeystoreCrypto.resetKey also accepts S (31).
        cipher = android.os.Build.VERSION.SDK_INT>31 ? new EcKeystoreCrypto(context) : new RsaKeystoreCrypto(context);
    }

    /**
     * Keeps a 2048-bit RSA pair under its own alias; its AES helpers use only the caller's key
     * bytes and do not touch the keystore.
     */
    public static class RsaKeystoreCrypto implements KeystoreCrypto {
        private final Context context;
        private final KeyStore keyStore;

        public RsaKeystoreCrypto(Context context) {
            this.context = context;
            try {
                // load(null) is how the AndroidKeyStore provider is opened; a failure here is
                // rethrown unchecked, so construction fails instead of leaving an unusable object.
                this.keyStore = KeyStore.getInstance("AndroidKeyStore");
                this.keyStore.load(null);
            } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
                throw new RuntimeException("Failed to initialize KeyStore", e);
            }
        }
        /**
         * Shared by decrypt and sign; key loading errors are printed and reported as null, the
         * same as a missing alias.
         */
        public PrivateKey getPrivateKey() {
            try {
                // KeyStore.getKey returns null when the alias is absent, so callers treat null as
                // no key generated yet.
                return (PrivateKey) keyStore.getKey("com.sensetime.liveness.rsa",null);
            } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public byte[] encryptAes(byte[] privateKey, byte[] iv, byte[] encryptedData) {
            try {
                // The key length decides the AES variant: 16, 24 or 32 bytes give AES-128/192/256,
                // and any other length fails in init and yields an empty array; the IV must be 16
                // bytes for CBC.
                SecretKeySpec secretKey = new SecretKeySpec(privateKey, "AES");
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
                // PKCS5 padding always adds 1 to 16 bytes, so 20 bytes of input give 32 bytes of
                // ciphertext and 16 bytes give 32 as well.
                return cipher.doFinal(encryptedData);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
            }
            return new byte[0];
        }

        @Override
        public byte[] decryptAes(byte[] privateKey, byte[] iv,byte[] encryptedData) {
            try {
                SecretKeySpec secretKey = new SecretKeySpec(privateKey, "AES");
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
                // A wrong key, wrong IV or truncated input can fail the padding check with
                // BadPaddingException, which is swallowed into an empty array that looks the same
                // as decrypting to nothing.
                return cipher.doFinal(encryptedData);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
            }
            return new byte[0];
        }

        @Override
        public PublicKey getPublicKey3() {
            try {
                // A keystore key pair is stored with a self-signed certificate; the public key is
                // read from it, and null means the alias has no entry.
                return keyStore.getCertificate("com.sensetime.liveness.rsa")!=null ? keyStore.getCertificate("com.sensetime.liveness.rsa").getPublicKey() : null;
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public byte[] decrypt(byte[] encryptedData) {
            PrivateKey privateKey = getPrivateKey();
            if (privateKey == null) {
                return new byte[0];
            }
            try {
                // PKCS1 matches the encryption padding authorised in resetKey; with a 2048-bit key
                // the ciphertext can be at most 256 bytes.
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                byte[] decryptedData = cipher.doFinal(encryptedData);
                return decryptedData;
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            return new byte[0];
        }

        @Override
        public byte[] sign(byte[] data) {
            PrivateKey privateKey = getPrivateKey();
            if (privateKey == null) {
                return new byte[0];
            }

            try {
                // SHA256withRSA hashes the data itself, using the SHA-256 digest and PKCS1
                // signature padding allowed by the key spec; the signature is 256 bytes for a
                // 2048-bit key.
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(privateKey);
                byte[] toSign = data;
                signature.update(toSign);
                byte[] signatureBytes = signature.sign();
                return signatureBytes;
            } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
                e.printStackTrace();
            }
            return new byte[0];
        }

        @Override
        public void resetKey() {
            try {
                // Deleting first makes the reset repeatable: the generator then creates a fresh
                // entry under the same alias.
                if (keyStore.containsAlias("com.sensetime.liveness.rsa")) {
                    keyStore.deleteEntry("com.sensetime.liveness.rsa");
                }
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                Calendar calendar = Calendar.getInstance();
                // calendar becomes now plus ten years and is used as the certificate's end of
                // validity, while its start is the current time.
                calendar.add(Calendar.YEAR,10);
                // The purposes, digests and paddings listed here are the only ones the keystore
                // allows later, so sign and decrypt must keep to PKCS1 with SHA-256 or SHA-512.
                keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                        "com.sensetime.liveness.rsa",
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                        .setKeySize(2048)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .setCertificateSubject(new X500Principal("CN=com.sensetime.liveness.rsa"))
                        .setCertificateSerialNumber(BigInteger.ONE)
                        .setCertificateNotBefore(Calendar.getInstance().getTime())
                        .setCertificateNotAfter(calendar.getTime())
                        .build());

                // The returned pair is dropped; the keystore keeps it under the alias, where
                // getPrivateKey and getPublicKey3 find it.
                keyPairGenerator.generateKeyPair();
            } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException |
                    KeyStoreException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Keeps a P-256 EC pair under a separate alias and runs ECDH against a peer public key to
     * derive AES key and IV.
     */
    public static class EcKeystoreCrypto implements KeystoreCrypto {
        private final Context context;
        private final KeyStore keyStore;

        public EcKeystoreCrypto(Context context) {
            this.context = context;
            try {
                this.keyStore = KeyStore.getInstance("AndroidKeyStore");
                this.keyStore.load(null);
            } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
                throw new RuntimeException("Failed to initialize KeyStore", e);
            }
        }
        public PrivateKey getPrivateKey() {
            try {
                return (PrivateKey) keyStore.getKey("com.sensetime.liveness.echd",null);
            } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
                e.printStackTrace();
            }
            return null;
        }

        // Generates the EC key pair in the Android keystore, optionally backed by StrongBox
        private void generateKeyPair(boolean strongBoxBacked) throws InvalidAlgorithmParameterException,
                NoSuchAlgorithmException, NoSuchProviderException {
            // PURPOSE_AGREE_KEY lets KeyAgreement use the private key in encryptAes and
            // decryptAes, and with user authentication off the key is usable without the user
            // authenticating.
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
            KeyGenParameterSpec parameterSpec = new KeyGenParameterSpec.Builder("com.sensetime.liveness.echd",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_AGREE_KEY)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setUserAuthenticationRequired(false)
                    .setIsStrongBoxBacked(strongBoxBacked)
                    .build();
            kpg.initialize(parameterSpec);
            kpg.generateKeyPair();
        }

        @Override
        public byte[] decryptAes(byte[] pubKey, byte[] iv,byte[] encryptedData) {
            PrivateKey privateKey = getPrivateKey();
            if (privateKey == null) {
                return new byte[0];
            }
            try {
                // pubKey must be an X.509 SubjectPublicKeyInfo encoding of an EC key on the same
                // curve, such as the peer's PublicKey.getEncoded(); anything else raises
                // InvalidKeySpecException or InvalidKeyException and gives an empty array.
                PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(pubKey));
                KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH");
                keyAgreement.init(privateKey);
                keyAgreement.doPhase(publicKey, true);
                // For P-256 the ECDH secret is the 32-byte x coordinate of the shared point, so
                // the length check below passes and both parties derive the same bytes.
                byte[] sharedSecret = keyAgreement.generateSecret();

                // Guards the split into 32 bytes below; a shorter secret means nothing is
                // decrypted.
                if (sharedSecret.length < 32) {
                    return new byte[0];
                }
                // Bytes 0-15 become the AES-128 key and bytes 16-31 the IV; the iv parameter plays
                // no part, so both parties must split the secret the same way.
                byte[] aesKey = Arrays.copyOfRange(sharedSecret, 0, 16);
                byte[] aesIV = Arrays.copyOfRange(sharedSecret, 16, 32);
                // Zeroing after the copies means this array no longer holds the secret.
                Arrays.fill(sharedSecret, (byte) 0);

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesIV));
                byte[] decryptedPayload = cipher.doFinal(encryptedData);
                return decryptedPayload;
            } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }
            return new byte[0];
        }

        @Override
        public byte[] encryptAes(byte[] pubKey, byte[] iv,byte[] encryptedData) {
            // Mirror of decryptAes with the same agreement and split, so a payload encrypted here
            // to a peer key can be decrypted by the peer doing ECDH with this device's public key.
            PrivateKey privateKey = getPrivateKey();
            if (privateKey == null) {
                return new byte[0];
            }
            try {
                PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(pubKey));
                KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH");
                keyAgreement.init(privateKey);
                keyAgreement.doPhase(publicKey, true);
                byte[] sharedSecret = keyAgreement.generateSecret();

                if (sharedSecret.length < 32) {
                    return new byte[0];
                }
                byte[] aesKey = Arrays.copyOfRange(sharedSecret, 0, 16);
                byte[] aesIV = Arrays.copyOfRange(sharedSecret, 16, 32);
                Arrays.fill(sharedSecret, (byte) 0);


                byte[] payload = encryptedData;
                SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "AES");
                IvParameterSpec ivParameterSpec = new IvParameterSpec(aesIV);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
                byte[] encryptedPayload = cipher.doFinal(payload);
                return encryptedPayload;
            } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
            }

            return new byte[0];
        }

        @Override
        public PublicKey getPublicKey3() {
            try {
                return keyStore.getCertificate("com.sensetime.liveness.echd")!=null ? keyStore.getCertificate("com.sensetime.liveness.echd").getPublicKey() : null;
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public byte[] decrypt(byte[] encryptedData) {
            PrivateKey privateKey = getPrivateKey();
            if (privateKey == null) {
                return new byte[0];
            }
            try {
                // Asks the installed providers for an "ECIES" cipher; if none supplies it,
                // NoSuchAlgorithmException is caught and an empty array returned.
                Cipher cipher = Cipher.getInstance("ECIES");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                byte[] decryptedData = cipher.doFinal(encryptedData);
                return decryptedData;
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            return new byte[0];
        }

        @Override
        public byte[] sign(byte[] data) {
            try {
                // The data is first reduced to its SHA-256 digest, and that digest is what
                // SHA256withECDSA signs, hashing it again; a verifier must run SHA256withECDSA
                // over the same 32-byte digest, not over the raw data.
                byte[] messageHash = MessageDigest.getInstance("SHA-256").digest(data);

                PrivateKey privateKey = getPrivateKey();
                if (privateKey == null) {
                    return new byte[0];
                }

                Signature signature = Signature.getInstance("SHA256withECDSA");
                signature.initSign(privateKey);
                byte[] toSign = messageHash;
                signature.update(toSign);
                byte[] signatureBytes = signature.sign();
                return signatureBytes;
            } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
                e.printStackTrace();
            }

            return new byte[0];

        }

        @Override
        public void resetKey() {
            try {
                // Key generation runs only on API 31 (S) and later, where PURPOSE_AGREE_KEY
                // exists; below that resetKey does nothing. The facade creates this class only
                // above API 31, so through the facade this branch is always taken.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (keyStore.containsAlias("com.sensetime.liveness.echd")) {
                        keyStore.deleteEntry("com.sensetime.liveness.echd");
                    }

                    // StrongBox is requested only when the device declares the StrongBox keystore
                    // feature.
                    boolean hasStrongBox = context.getPackageManager().
                            hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
                    try {
                        generateKeyPair(hasStrongBox);
                    } catch (ProviderException e) {
                        e.printStackTrace();
                        generateKeyPair(false);
                    }
                }
            } catch (Exception e) {
                // Failures of the retry or of the keystore calls end here, leaving no key under
                // the alias if the old entry was already deleted.
                e.printStackTrace();
            }
        }
    }

}
