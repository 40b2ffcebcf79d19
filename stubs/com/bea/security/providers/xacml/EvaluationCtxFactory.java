/* Stand-in for the host's XACML providers: makes the context of an access request. */
package com.bea.security.providers.xacml;

import java.util.Map;

import javax.security.auth.Subject;

import com.bea.security.xacml.EvaluationCtx;

import weblogic.security.service.ContextHandler;
import weblogic.security.spi.Direction;
import weblogic.security.spi.Resource;

public interface EvaluationCtxFactory {
  EvaluationCtx create(Subject subject, Map roles, Resource resource, ContextHandler context, Direction direction);
}
