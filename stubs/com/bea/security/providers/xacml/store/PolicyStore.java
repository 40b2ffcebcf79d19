/*
 * Stand-in for the host's policy store. Records are sets of properties, named within a kind and
 * kept one file each under the store's folder; with a password they are encrypted with DES or AES
 * under a key derived from it. A record is read from its file each time it is asked for, so every
 * store over one folder (a provider's and its configuration bean's) sees the same records.
 */
package com.bea.security.providers.xacml.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class PolicyStore {
  /** The kinds of XACML documents, named "identifier\nversion". */
  public static final String POLICIES = "xacml-policy";
  public static final String POLICY_SETS = "xacml-policyset";
  private static final String SUFFIX = ".rec";
  private final File dir;
  private final String algorithm;
  private final SecretKey key;

  public PolicyStore(File dir, String password, String algorithm) {
    this.dir = dir;
    this.algorithm = "AES".equals(algorithm) ? "AES" : "DES";
    try {
      key = password == null ? null : new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
          .generateSecret(new PBEKeySpec(password.toCharArray(), "xacml-store".getBytes(StandardCharsets.UTF_8),
              10000, this.algorithm.equals("AES") ? 128 : 64))
          .getEncoded(), this.algorithm);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  private File file(String kind, String name) {
    return new File(new File(dir, kind), URLEncoder.encode(name, StandardCharsets.UTF_8) + SUFFIX);
  }

  /** The record, or null. */
  public synchronized Properties get(String kind, String name) {
    File f = file(kind, name);
    if (!f.isFile())
      return null;
    try {
      Properties record = new Properties();
      record.load(new ByteArrayInputStream(crypt(Cipher.DECRYPT_MODE, Files.readAllBytes(f.toPath()))));
      return record;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public synchronized void put(String kind, String name, Properties record) {
    File f = file(kind, name);
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      record.store(out, null);
      f.getParentFile().mkdirs();
      Files.write(f.toPath(), crypt(Cipher.ENCRYPT_MODE, out.toByteArray()));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** False when there was no such record. */
  public synchronized boolean remove(String kind, String name) {
    return file(kind, name).delete();
  }

  /** The names of a kind's records, sorted. */
  public synchronized List<String> names(String kind) {
    List<String> names = new ArrayList<>();
    String[] files = new File(dir, kind).list();
    if (files != null) {
      Arrays.sort(files);
      for (String f : files)
        if (f.endsWith(SUFFIX))
          names.add(URLDecoder.decode(f.substring(0, f.length() - SUFFIX.length()), StandardCharsets.UTF_8));
    }
    return names;
  }

  /** The records of a kind, in the order of their names. */
  public synchronized List<Properties> records(String kind) {
    List<Properties> records = new ArrayList<>();
    for (String name : names(kind)) {
      Properties record = get(kind, name);
      if (record != null)
        records.add(record);
    }
    return records;
  }

  /** An IV heads each encrypted file. */
  private byte[] crypt(int mode, byte[] data) throws IOException {
    if (key == null)
      return data;
    try {
      Cipher cipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
      int n = cipher.getBlockSize();
      if (mode == Cipher.ENCRYPT_MODE) {
        byte[] iv = new byte[n];
        new SecureRandom().nextBytes(iv);
        cipher.init(mode, key, new IvParameterSpec(iv));
        byte[] enc = cipher.doFinal(data);
        byte[] all = Arrays.copyOf(iv, n + enc.length);
        System.arraycopy(enc, 0, all, n, enc.length);
        return all;
      }
      cipher.init(mode, key, new IvParameterSpec(data, 0, n));
      return cipher.doFinal(data, n, data.length - n);
    } catch (GeneralSecurityException e) {
      throw new IOException("Cannot read the store with this password", e);
    }
  }
}
