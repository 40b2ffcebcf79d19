/*
 * Exercises the generated configuration beans through their descriptor-bean behaviour: tracking
 * which properties are set or unset, creating and destroying child beans, copies made with
 * createCopy, and the computeUpdate then applyUpdate pair that applies an edited copy back onto
 * the original. Updates land on the original objects where they already exist. They fire the
 * original's listeners with one prepare phase followed by the changed properties, and they add new
 * children for children that only the copy has. listen collects those notifications as strings so
 * their order can be compared.
 */
package com.bea.common.management.configuration;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.UndeclaredThrowableException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import weblogic.descriptor.BeanRemoveRejectedException;
import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.BeanUpdateListener;

class ConfigBeansTest {

  @Test
  void jaxpServiceTrimsAndUnsetsToDefault() {
    JAXPFactoryServiceMBeanImpl j = new JAXPFactoryServiceMBeanImpl();
    // A fresh bean reports nothing set.
    assertFalse(j._isAnythingSet());
    // Surrounding spaces are trimmed when the value is set.
    j.setDocBuilderFactory("  org.x.DBF ");
    assertEquals("org.x.DBF", j.getDocBuilderFactory());
    assertTrue(j.isDocBuilderFactorySet());
    assertFalse(j.isSaxParserFactorySet());
    // Setting null still marks the property as set; only unSet clears that mark.
    j.setTransformFactory(null);
    assertTrue(j.isTransformFactorySet());
    j.unSet("DocBuilderFactory");
    j.unSet("TransformFactory");
    assertNull(j.getDocBuilderFactory());
    assertFalse(j.isDocBuilderFactorySet());
    // Once both set properties are unset, the bean counts as untouched again.
    assertFalse(j._isAnythingSet());
  }

  @Test
  void lookupServiceCreatesAddsListsAndDestroysConnections() {
    NamedSQLConnectionLookupServiceMBeanImpl ls = new NamedSQLConnectionLookupServiceMBeanImpl();
    NamedSQLConnectionMBean one = ls.createNamedSQLConnection();
    NamedSQLConnectionMBean two = ls.createNamedSQLConnection();
    // Adding a connection already created through the service does not list it twice.
    ls.addNamedSQLConnection(one);
    assertArrayEquals(new Object[] { one, two }, ls.getNamedSQLConnections());
    // The returned array is typed to the interface, not to Object.
    assertEquals(NamedSQLConnectionMBean.class, ls.getNamedSQLConnections().getClass().getComponentType());
    List<Object> children = new ArrayList<>();
    // The helper's child iterator yields the same children in the same order as the getter.
    ls._getHelper().getChildren().forEachRemaining(children::add);
    assertEquals(Arrays.asList(one, two), children);

    ls.destroyNamedSQLConnection(one);
    assertArrayEquals(new Object[] { two }, ls.getNamedSQLConnections());
    assertTrue(((NamedSQLConnectionMBeanImpl) one).isDestroyed());

    NamedSQLConnectionMBeanImpl referrer = (NamedSQLConnectionMBeanImpl) ls.createNamedSQLConnection();
    // Once another connection references two, destroying it is rejected; the rejection arrives
    // wrapped in UndeclaredThrowableException and leaves two listed and not destroyed.
    ls._getReferenceManager().addReference(referrer, (NamedSQLConnectionMBeanImpl) two);
    UndeclaredThrowableException e = assertThrows(UndeclaredThrowableException.class,
        () -> ls.destroyNamedSQLConnection(two));
    assertInstanceOf(BeanRemoveRejectedException.class, e.getCause());
    // The two remaining are two and the referrer, since one was destroyed earlier.
    assertEquals(2, ls.getNamedSQLConnections().length);
    assertFalse(((NamedSQLConnectionMBeanImpl) two).isDestroyed());
  }

  @Test
  void editedCopyAppliedBackChangesExactlyWhatWasEdited() throws Exception {
    JAXPFactoryServiceMBeanImpl cur = new JAXPFactoryServiceMBeanImpl();
    cur.setSaxParserFactory("x.P");
    cur.setTransformFactory("x.T");
    cur.setDocBuilderFactory("x.D");
    // The copy starts with all three values; the edits below change one, unset one and set one
    // that was previously unset.
    JAXPFactoryServiceMBeanImpl p = (JAXPFactoryServiceMBeanImpl) cur.createCopy(null);
    p.setSaxParserFactory("y.P");
    p.unSet("TransformFactory");
    p.setSaxTransformFactory("y.S");
    // The listener is attached only now, so it sees the update and not the edits made to the copy.
    List<String> seen = listen(cur);
    cur.applyUpdate(cur.computeUpdate(p));
    // DocBuilderFactory is unchanged and so absent; the unset arrives as its own update, and the
    // three changes follow the single prepare in the order listed.
    assertEquals(Arrays.asList("prepare", "SaxParserFactory", "SaxTransformFactory", "TransformFactory unset"), seen);
    assertEquals("y.P", cur.getSaxParserFactory());
    assertEquals("y.S", cur.getSaxTransformFactory());
    assertEquals("x.D", cur.getDocBuilderFactory());
    assertNull(cur.getTransformFactory());
    assertFalse(cur.isTransformFactorySet());
  }

  /** Records the prepare phase and each update the bean's listener is activated with. */
  private static List<String> listen(weblogic.descriptor.internal.AbstractDescriptorBean bean) {
    // Calls are captured in the order they arrive; rollbacks are not recorded.
    List<String> seen = new ArrayList<>();
    bean.addBeanUpdateListener(new BeanUpdateListener() {
      public void prepareUpdate(BeanUpdateEvent ev) {
        seen.add("prepare");
      }

      public void activateUpdate(BeanUpdateEvent ev) {
        // An unset update is tagged so it can be told apart from a change to a new value.
        for (BeanUpdateEvent.PropertyUpdate u : ev.getUpdateList())
          seen.add(u.getPropertyName() + (u.isUnsetUpdate() ? " unset" : ""));
      }

      public void rollbackUpdate(BeanUpdateEvent ev) {
      }
    });
    return seen;
  }

  @Test
  void editInsideAKeptConnectionReachesTheOriginalAndItsListener() throws Exception {
    NamedSQLConnectionLookupServiceMBeanImpl ls = new NamedSQLConnectionLookupServiceMBeanImpl();
    NamedSQLConnectionMBeanImpl c1 = (NamedSQLConnectionMBeanImpl) ls.createNamedSQLConnection();
    c1.setName("c1");
    c1.setJDBCConnectionURL("jdbc:x:old");
    ls.createNamedSQLConnection().setName("c2");
    List<String> seen = listen(c1);
    NamedSQLConnectionLookupServiceMBeanImpl edit = (NamedSQLConnectionLookupServiceMBeanImpl) ls.createCopy(null);
    // Index 0 of the copy corresponds to c1 because children keep their creation order.
    edit.getNamedSQLConnections()[0].setJDBCConnectionURL("jdbc:x:new");
    ls.applyUpdate(ls.computeUpdate(edit));
    // The change is applied to c1 itself, so c1's own listener fires, and the number of siblings
    // is unchanged.
    assertEquals("jdbc:x:new", c1.getJDBCConnectionURL());
    assertEquals(Arrays.asList("prepare", "JDBCConnectionURL"), seen);
    assertEquals(2, ls.getNamedSQLConnections().length);
  }

  @Test
  void cssConfigCreatesEachServiceOnceAndCopiesAndUpdatesThem() throws Exception {
    CSSConfigMBeanImpl cfg = new CSSConfigMBeanImpl();
    JAXPFactoryServiceMBeanImpl jaxp = (JAXPFactoryServiceMBeanImpl) cfg.createJAXPFactoryService();
    jaxp.setDocBuilderFactory("x.D");
    // The service is a single child, so a second create throws.
    assertThrows(RuntimeException.class, cfg::createJAXPFactoryService);
    cfg.createNamedSQLConnectionLookupService().createNamedSQLConnection().setName("c1");
    assertTrue(cfg.isSet("JAXPFactoryService"));
    // Realm was never set, so it reports as unset.
    assertFalse(cfg.isSet("Realm"));

    // The copy is deep: children and their values are copied too.
    CSSConfigMBeanImpl edit = (CSSConfigMBeanImpl) cfg.createCopy(null);
    assertEquals("x.D", edit.getJAXPFactoryService().getDocBuilderFactory());
    assertEquals("c1", edit.getNamedSQLConnectionLookupService().getNamedSQLConnections()[0].getName());
    edit.getJAXPFactoryService().setDocBuilderFactory("y.D");
    edit.destroyNamedSQLConnectionLookupService();
    // This legacy domain info exists only in the copy, so applying the update must create it in
    // cfg.
    edit.createLegacyDomainInfo();
    cfg.applyUpdate(cfg.computeUpdate(edit));
    // The existing child object is kept and updated in place rather than replaced.
    assertSame(jaxp, cfg.getJAXPFactoryService());
    assertEquals("y.D", jaxp.getDocBuilderFactory());
    assertNull(cfg.getNamedSQLConnectionLookupService());
    assertFalse(cfg.isSet("NamedSQLConnectionLookupService"));
    // The newly added child is attached to cfg under property index 2.
    assertTrue(((CSSMBeanImpl) cfg.getLegacyDomainInfo()).isChildProperty(cfg, 2));

    // Unsetting a child property removes the child.
    cfg.unSet("JAXPFactoryService");
    assertNull(cfg.getJAXPFactoryService());
    assertFalse(cfg.isSet("JAXPFactoryService"));
  }

  @Test
  void connectionAnswersByPasswordNamesAndItsCopyOwnsItsProperties() throws Exception {
    NamedSQLConnectionLookupServiceMBeanImpl ls = new NamedSQLConnectionLookupServiceMBeanImpl();
    NamedSQLConnectionMBeanImpl c = (NamedSQLConnectionMBeanImpl) ls.createNamedSQLConnection();
    c.setName("c");
    c.setBackupDatabaseUserPassword("s3cret");
    // The encrypted form, read as ASCII, must not contain the clear password, while the clear
    // getter still returns it.
    assertFalse(new String(c.getBackupDatabaseUserPasswordEncrypted(), StandardCharsets.US_ASCII).contains("s3cret"));
    assertEquals("s3cret", c.getBackupDatabaseUserPassword());
    assertTrue(c.isSet("BackupDatabaseUserPassword"));
    // Setting the backup password leaves the primary one unset.
    assertFalse(c.isSet("DatabaseUserPassword"));
    c.unSet("BackupDatabaseUserPassword");
    assertNull(c.getBackupDatabaseUserPassword());

    c.setJDBCConnectionProperties(new java.util.Properties());
    // The copy gets its own Properties object, so writing to it leaves c's properties untouched
    // until the update is applied.
    NamedSQLConnectionLookupServiceMBeanImpl edit = (NamedSQLConnectionLookupServiceMBeanImpl) ls.createCopy(null);
    edit.getNamedSQLConnections()[0].getJDBCConnectionProperties().setProperty("ssl", "true");
    assertNull(c.getJDBCConnectionProperties().getProperty("ssl"));
    ls.applyUpdate(ls.computeUpdate(edit));
    assertEquals("true", c.getJDBCConnectionProperties().getProperty("ssl"));
  }

  @Test
  void childUpdateAddsACopyAndRemovesTheOriginalsChild() throws Exception {
    NamedSQLConnectionLookupServiceMBeanImpl ls = new NamedSQLConnectionLookupServiceMBeanImpl();
    ls.createNamedSQLConnection().setName("pool1");
    NamedSQLConnectionMBean pool2 = ls.createNamedSQLConnection();
    pool2.setName("pool2");
    NamedSQLConnectionLookupServiceMBeanImpl edit = (NamedSQLConnectionLookupServiceMBeanImpl) ls.createCopy(null);
    // The copy gains pool3 and loses its copy of pool1.
    NamedSQLConnectionMBean pool3 = edit.createNamedSQLConnection();
    pool3.setName("pool3");
    edit.destroyNamedSQLConnection(edit.getNamedSQLConnections()[0]);
    ls.applyUpdate(ls.computeUpdate(edit));
    NamedSQLConnectionMBean[] now = ls.getNamedSQLConnections();
    assertEquals(2, now.length);
    // pool2 survives as the same object and moves to index 0.
    assertSame(pool2, now[0]);
    assertEquals("pool3", now[1].getName());
    // pool3 arrives as a new bean built from the copy's bean rather than that object itself, and
    // it becomes a child of ls at property index 0.
    assertNotSame(pool3, now[1]);
    assertTrue(((NamedSQLConnectionMBeanImpl) now[1]).isChildProperty(ls, 0));
  }

  @Test
  void copyHoldsTheSetPropertiesLessTheExcluded() {
    NamedSQLConnectionLookupServiceMBeanImpl ls = new NamedSQLConnectionLookupServiceMBeanImpl();
    NamedSQLConnectionMBeanImpl c = (NamedSQLConnectionMBeanImpl) ls.createNamedSQLConnection();
    c.setName("pool");
    c.setJDBCConnectionURL("jdbc:x:db");
    c.setConnectionPoolCapacity(5);
    c.setDatabaseUserPassword("s3cret");
    // A full copy holds new objects carrying every set value, the password included, and leaves
    // unset values unset.
    NamedSQLConnectionLookupServiceMBeanImpl copy = (NamedSQLConnectionLookupServiceMBeanImpl) ls.createCopy(null);
    NamedSQLConnectionMBeanImpl cc = (NamedSQLConnectionMBeanImpl) copy.getNamedSQLConnections()[0];
    assertNotSame(c, cc);
    assertEquals("jdbc:x:db", cc.getJDBCConnectionURL());
    assertEquals(5, cc.getConnectionPoolCapacity());
    assertEquals("s3cret", cc.getDatabaseUserPassword());
    assertFalse(cc.isSet("JDBCDriverClassName"));

    // Excluded properties are left out of the copy entirely, so they are neither valued nor set.
    NamedSQLConnectionMBeanImpl less = (NamedSQLConnectionMBeanImpl) c.createCopy(Arrays.asList("JDBCConnectionURL"));
    assertNull(less.getJDBCConnectionURL());
    assertFalse(less.isSet("JDBCConnectionURL"));
    assertEquals("pool", less.getName());
    // Excluding the list property drops all children from the copy.
    assertTrue(((NamedSQLConnectionLookupServiceMBeanImpl) ls.createCopy(Arrays.asList("NamedSQLConnections")))
        .getNamedSQLConnections().length == 0);
  }
}
