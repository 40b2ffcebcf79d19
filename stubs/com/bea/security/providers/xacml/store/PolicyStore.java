/*
 * Stand-in for the host's policy store. Records are sets of properties, named within a kind and
 * kept one file each under the store's folder; with a password they are encrypted with DES or AES
 * under a key derived from it. The most recently used records are cached, and a cached record is
 * read again when its file changed, so every store over one folder (a provider's and its
 * configuration bean's) sees the same records.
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
import java.nio.file.attribute.BasicFileAttributes;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.stream.Stream;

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
  private final Map<File, Object[]> cache;

  public PolicyStore(File dir, String password, String algorithm, final int cacheSize) {
    this.dir = dir;
    this.algorithm = "AES".equals(algorithm) ? "AES" : "DES";
    this.cache = new LinkedHashMap<File, Object[]>(16, 0.75f, true) {
      protected boolean removeEldestEntry(Map.Entry<File, Object[]> eldest) {
        return size() > cacheSize;
      }
    };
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
    try {
      if (!f.isFile()) {
        cache.remove(f);
        return null;
      }
      BasicFileAttributes attrs = Files.readAttributes(f.toPath(), BasicFileAttributes.class);
      Object stamp = attrs.lastModifiedTime() + "/" + attrs.size();
      Object[] cached = cache.get(f);
      if (cached == null || !cached[0].equals(stamp)) {
        Properties record = new Properties();
        record.load(new ByteArrayInputStream(crypt(Cipher.DECRYPT_MODE, Files.readAllBytes(f.toPath()))));
        cached = new Object[] { stamp, record };
        cache.put(f, cached);
      }
      Properties copy = new Properties();
      copy.putAll((Properties) cached[1]);
      return copy;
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
      cache.remove(f);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** False when there was no such record. */
  public synchronized boolean remove(String kind, String name) {
    File f = file(kind, name);
    cache.remove(f);
    return f.delete();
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

  /** The records of a kind, read as they are walked. */
  public Stream<Properties> records(String kind) {
    return names(kind).stream().map(n -> get(kind, n)).filter(Objects::nonNull);
  }

  /** Drops the cache; the records stay in their files. */
  public synchronized void close() {
    cache.clear();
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
