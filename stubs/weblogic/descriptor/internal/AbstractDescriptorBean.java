/*
 * Stand-in for the host's descriptor framework: the base of every configuration bean. It keeps the
 * set-state of each property by index, the link to the parent bean, the helper, the update
 * listeners and the tree's reference manager, and encrypts secret properties. It also holds the
 * host's drivers that start the generated chains: copy, computeUpdate, applyUpdate, isSet, unSet.
 */
package weblogic.descriptor.internal;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.BitSet;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.BeanUpdateListener;
import weblogic.descriptor.BeanUpdateRejectedException;
import weblogic.descriptor.Descriptor;
import weblogic.descriptor.DescriptorBean;

public abstract class AbstractDescriptorBean implements DescriptorBean, Serializable {
  private static final String ENCRYPTED_PREFIX = "{AES}";

  private final BitSet setFlags = new BitSet();
  private DescriptorBean parent;
  private int parentIndex;
  private boolean destroyed;
  private transient AbstractDescriptorBeanHelper helper;
  private transient ReferenceManager referenceManager;
  private Descriptor descriptor;
  private final List<BeanUpdateListener> listeners = new ArrayList<>();

  protected AbstractDescriptorBean() {
    this(null, -1);
  }

  protected AbstractDescriptorBean(DescriptorBean parent, int parentIndex) {
    this.parent = parent;
    this.parentIndex = parentIndex;
  }

  public Object _getKey() {
    return null;
  }

  public void _validate() throws IllegalArgumentException {
  }

  protected void _unSet(int idx) {
    _markSet(idx, false);
  }

  protected void _conditionalUnset(boolean unset, int idx) {
    if (unset)
      _unSet(idx);
  }

  public boolean _isAnythingSet() {
    return !setFlags.isEmpty();
  }

  protected boolean _isSet(int idx) {
    return idx >= 0 && setFlags.get(idx);
  }

  protected void _markSet(int idx, boolean set) {
    if (idx >= 0)
      setFlags.set(idx, set);
  }

  protected void _postSet(int idx, Object oldValue, Object newValue) {
    _markSet(idx, true);
  }

  protected AbstractDescriptorBeanHelper _createHelper() {
    return new AbstractDescriptorBeanHelper(this);
  }

  public AbstractDescriptorBeanHelper _getHelper() {
    if (helper == null)
      helper = _createHelper();
    return helper;
  }

  public String _getElementName(int propIndex) {
    return null;
  }

  public Munger.SchemaHelper _getSchemaHelper() {
    return null;
  }

  public SchemaHelper _getSchemaHelper2() {
    return null;
  }

  protected String getSchemaLocation() {
    return null;
  }

  protected String getTargetNamespace() {
    return null;
  }

  /** The descriptor of the tree: a bean without a parent starts one. */
  public Descriptor getDescriptor() {
    if (parent instanceof AbstractDescriptorBean)
      return ((AbstractDescriptorBean) parent).getDescriptor();
    if (descriptor == null)
      descriptor = new Descriptor();
    return descriptor;
  }

  /** A bean that starts a descriptor is its root bean. */
  protected void _initializeRootBean(Descriptor d) {
    if (d.getRootBean() == null)
      d.setRootBean(this);
  }

  public DescriptorBean getParentBean() {
    return parent;
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  // children

  public boolean isChildProperty(DescriptorBean parent, int idx) {
    return this.parent == parent && parentIndex == idx;
  }

  protected boolean _setParent(AbstractDescriptorBean child, DescriptorBean parent, int idx) {
    if (child.isChildProperty(parent, idx))
      return false;
    child.parent = parent;
    child.parentIndex = idx;
    return true;
  }

  protected void _postCreate(AbstractDescriptorBean child) {
  }

  protected void _preDestroy(AbstractDescriptorBean child) {
  }

  protected void _markDestroyed(AbstractDescriptorBean child) {
    child.destroyed = true;
  }

  protected void _checkIsPotentialChild(Object child, int idx) {
    if (!(child instanceof AbstractDescriptorBean))
      throw new IllegalArgumentException("Not a descriptor bean: " + child);
    DescriptorBean p = ((AbstractDescriptorBean) child).parent;
    if (p != null && p != this)
      throw new IllegalArgumentException("The bean is a child of another bean");
  }

  /** One reference manager serves the whole tree: the root's. */
  public ReferenceManager _getReferenceManager() {
    AbstractDescriptorBean root = this;
    while (root.parent instanceof AbstractDescriptorBean)
      root = (AbstractDescriptorBean) root.parent;
    if (root.referenceManager == null)
      root.referenceManager = new ReferenceManager();
    return root.referenceManager;
  }

  // encryption of secret properties, keyed by the clear property name

  protected boolean _isProductionModeEnabled() {
    return Boolean.getBoolean("weblogic.ProductionModeEnabled");
  }

  protected boolean _isEncrypted(byte[] bytes) {
    return bytes != null && new String(bytes, StandardCharsets.US_ASCII).startsWith(ENCRYPTED_PREFIX);
  }

  protected byte[] _encrypt(String propName, String clear) {
    if (clear == null)
      return null;
    try {
      byte[] enc = cipher(Cipher.ENCRYPT_MODE, propName).doFinal(clear.getBytes(StandardCharsets.UTF_8));
      return (ENCRYPTED_PREFIX + Base64.getEncoder().encodeToString(enc)).getBytes(StandardCharsets.US_ASCII);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  protected String _decrypt(String propName, byte[] bytes) {
    if (bytes == null)
      return null;
    if (!_isEncrypted(bytes))
      return new String(bytes);
    try {
      String text = new String(bytes, StandardCharsets.US_ASCII).substring(ENCRYPTED_PREFIX.length());
      byte[] clear = cipher(Cipher.DECRYPT_MODE, propName).doFinal(Base64.getDecoder().decode(text));
      return new String(clear, StandardCharsets.UTF_8);
    } catch (GeneralSecurityException | IllegalArgumentException e) {
      throw new IllegalArgumentException("Cannot decrypt " + propName, e);
    }
  }

  /**
   * In this stub the AES key is derived from the property name alone, unlike WebLogic, which
   * encrypts with the domain's own secret key.
   */
  private static Cipher cipher(int mode, String propName) throws GeneralSecurityException {
    byte[] key = MessageDigest.getInstance("SHA-256")
        .digest(("descriptor:" + propName).getBytes(StandardCharsets.UTF_8));
    Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
    c.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
    return c;
  }

  // the host's drivers

  public boolean isSet(String propName) {
    return _isSet(_getHelper().getPropertyIndex(propName));
  }

  public void unSet(String propName) {
    int idx = _getHelper().getPropertyIndex(propName);
    if (idx < 0)
      throw new IllegalArgumentException("No property " + propName);
    _unSet(idx);
  }

  /** Copies the set properties, less those named in excludeProps (null for none). */
  public DescriptorBean createCopy(List excludeProps) {
    return _getHelper().copy(excludeProps);
  }

  /** The update that turns this bean into the proposed one, an edited copy of it. */
  public BeanUpdateEvent computeUpdate(AbstractDescriptorBean proposed) {
    return _getHelper().diff(proposed);
  }

  public void addBeanUpdateListener(BeanUpdateListener listener) {
    listeners.add(listener);
  }

  /**
   * Prepares the listeners of the bean and of each child the event changes, applies every update,
   * then activates those listeners.
   */
  public void applyUpdate(BeanUpdateEvent event) throws BeanUpdateRejectedException {
    List<BeanUpdateEvent> events = new ArrayList<>();
    events.add(event);
    events.addAll(event.getChildEvents());
    List<BeanUpdateEvent> preparedEvents = new ArrayList<>();
    List<BeanUpdateListener> prepared = new ArrayList<>();
    for (BeanUpdateEvent e : events) {
      for (BeanUpdateListener l : ((AbstractDescriptorBean) e.getSourceBean()).listeners) {
        try {
          l.prepareUpdate(e);
          preparedEvents.add(e);
          prepared.add(l);
        } catch (BeanUpdateRejectedException x) {
          for (int i = 0; i < prepared.size(); i++)
            prepared.get(i).rollbackUpdate(preparedEvents.get(i));
          throw x;
        }
      }
    }
    for (BeanUpdateEvent e : events)
      for (BeanUpdateEvent.PropertyUpdate u : e.getUpdateList())
        ((AbstractDescriptorBean) e.getSourceBean())._getHelper().applyPropertyUpdate(e, u);
    for (BeanUpdateEvent e : events)
      for (BeanUpdateListener l : ((AbstractDescriptorBean) e.getSourceBean()).listeners)
        l.activateUpdate(e);
  }
}
