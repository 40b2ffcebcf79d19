/*
 * Stand-in for the host's entitlement engine: whether a request's subject meets an entitlement
 * expression. Usr(a,b) names users, Grp(a,b) groups and Rol(a,b) roles the subject holds;
 * ?pkg.Class(a,b) asks a predicate class; !, & and | (in that order of precedence) and parentheses
 * combine them. The empty expression, or none, is met by nobody.
 */
package com.bea.security.providers.xacml.entitlement;

import java.util.ArrayList;
import java.util.List;

import com.bea.common.security.xacml.attr.StringAttribute;
import com.bea.security.xacml.EvaluationCtx;
import com.bea.security.xacml.IndeterminateEvaluationException;

import weblogic.entitlement.rules.Predicate;

public class EntitlementExpression {
  private final String text;
  private final EvaluationCtx ctx;
  private int pos;

  private EntitlementExpression(String text, EvaluationCtx ctx) {
    this.text = text;
    this.ctx = ctx;
  }

  public static boolean evaluate(String expression, EvaluationCtx ctx) throws IndeterminateEvaluationException {
    if (expression == null || expression.trim().isEmpty())
      return false;
    EntitlementExpression e = new EntitlementExpression(expression, ctx);
    boolean met = e.or();
    if (e.peek() != 0)
      throw e.error("unexpected text");
    return met;
  }

  private char peek() {
    while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
      pos++;
    return pos < text.length() ? text.charAt(pos) : 0;
  }

  private IndeterminateEvaluationException error(String what) {
    return new IndeterminateEvaluationException(what + " at " + pos + " in " + text);
  }

  private boolean or() throws IndeterminateEvaluationException {
    boolean met = and();
    while (peek() == '|') {
      pos++;
      met |= and();
    }
    return met;
  }

  private boolean and() throws IndeterminateEvaluationException {
    boolean met = unary();
    while (peek() == '&') {
      pos++;
      met &= unary();
    }
    return met;
  }

  private boolean unary() throws IndeterminateEvaluationException {
    char c = peek();
    if (c == '!') {
      pos++;
      return !unary();
    }
    if (c == '(') {
      pos++;
      boolean met = or();
      if (peek() != ')')
        throw error("')' expected");
      pos++;
      return met;
    }
    boolean predicate = c == '?';
    if (predicate)
      pos++;
    int start = pos;
    while (pos < text.length() && (Character.isJavaIdentifierPart(text.charAt(pos)) || text.charAt(pos) == '.'))
      pos++;
    String name = text.substring(start, pos);
    if (name.isEmpty() || peek() != '(')
      throw error("a term expected");
    List<String> args = new ArrayList<>();
    int end = text.indexOf(')', ++pos);
    if (end < 0)
      throw error("')' expected");
    for (String a : text.substring(pos, end).split(","))
      if (!a.trim().isEmpty())
        args.add(a.trim());
    pos = end + 1;
    if (predicate)
      return predicate(name, args.toArray(new String[0]));
    if (!name.equals("Usr") && !name.equals("Grp") && !name.equals("Rol"))
      throw error("unknown term " + name);
    for (String a : args) {
      if (name.equals("Usr") ? ctx.getSubjectConverter().isUser(new StringAttribute(a))
          : name.equals("Grp") ? ctx.getSubjectConverter().isMemberOf(new StringAttribute(a))
          : ctx.getRoles() != null && ctx.getRoles().containsKey(a))
        return true;
    }
    return false;
  }

  private boolean predicate(String className, String[] args) throws IndeterminateEvaluationException {
    try {
      Object p = Class.forName(className).getDeclaredConstructor().newInstance();
      if (!(p instanceof Predicate))
        throw error(className + " is no predicate");
      return ((Predicate) p).evaluate(ctx.getSubject(), ctx.getRoles(), ctx.getResource(), ctx.getContext(), args);
    } catch (ReflectiveOperationException e) {
      throw new IndeterminateEvaluationException("Cannot use the predicate " + className, e);
    }
  }
}
