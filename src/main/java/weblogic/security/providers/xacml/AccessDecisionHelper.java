package weblogic.security.providers.xacml;

import com.bea.common.logger.spi.LoggerSpi;
import com.bea.security.providers.xacml.AuthorizationPolicyDecisionPoint;
import com.bea.security.providers.xacml.EvaluationCtxFactory;
import com.bea.security.xacml.IndeterminateEvaluationException;
import com.bea.security.xacml.PolicyDecision;

import java.util.Map;

import javax.security.auth.Subject;

import weblogic.security.providers.utils.Utils;
import weblogic.security.service.ContextHandler;
import weblogic.security.spi.Direction;
import weblogic.security.spi.Resource;
import weblogic.security.spi.Result;

/**
 * This is a helper class to return authorization decisions based on the Resource.
 */
public class AccessDecisionHelper
{
    private final LoggerSpi log;
    private final AuthorizationPolicyDecisionPoint pdp;
    private final EvaluationCtxFactory factory;
    /**
     * This is only read while debug logging is enabled, so turning it on has no effect unless the
     * logger is at debug level.
     */
    private final boolean dumpContext;  // Configurable

    public AccessDecisionHelper(
        LoggerSpi log,
        AuthorizationPolicyDecisionPoint pdp,
        EvaluationCtxFactory factory,
        boolean dumpContext
        )
    {
        this.log = log;
        this.pdp = pdp;
        this.factory = factory;
        this.dumpContext = dumpContext;

    }


    /**
     * Returns the AccessDecision associated with the specified resource.
     * A Result of ABSTAIN is returned to indicate that this method
     * has no decision for the specified resource.
     *
     * @param subject The Subject.
     * @param roles The Roles.
     * @param resource The resource to be protected.
     * @param context The context.
     * @param direction The access operation.
     * @return result the Result of the isAccessAllowed request
     */
    public Result isAccessAllowed(
        final Subject subject,
        final Map roles,
        final Resource resource,
        final ContextHandler context,
        final Direction direction)
    {
        // Argument logging is skipped when debug is off, so the subject is not formatted in that
        // case.
        if (log.isDebugEnabled()) {
            log.debug("XACML Authorization isAccessAllowed(): input arguments:");
            log.debug("\t" + Utils.displaySubject(subject));
            log.debug("\tRoles:" + roles);
            if (resource != null) {
                log.debug("\tResource: " + resource);
            }
            log.debug("\tDirection: " + (direction == null ? null : direction.toString()));
        	log.debug("\tContext Handler: ");
        	// The full context handler is dumped only when both debug logging and dumpContext are
        	// on.
        	if(dumpContext) {
				logContextHandler("XACML Authorization", log, context);
        	}
        }
        // DENY is the default. It stands when evaluation throws IndeterminateEvaluationException
        // and when the decision value is neither 0 nor 2.
        Result result = Result.DENY;
        try
        {
            // Every argument goes to the factory as given, including nulls, and null checks are
            // left to the factory.
            PolicyDecision decision=pdp.evaluate( factory.create( subject, roles, resource, context, direction ) );
            // decision value 0 permits, 2 abstains, anything else denies
            switch(decision.getDecisionValue())
            {
                case 0:
                    result=Result.PERMIT;
                    break;
                case 2:
                    result=Result.ABSTAIN;
                    break;
                default:
                    break;
            }
        }
        catch (IndeterminateEvaluationException iee)
        {
            // An indeterminate evaluation is only logged and never rethrown, so callers see it as
            // DENY.
            if (log.isDebugEnabled())
            {
                log.debug("XACML Authorization isAccessAllowed() indeterminate: " + iee.getMessage());
            }
        }

        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization isAccessAllowed(): returning " + result);
        }
        return result;
    }

    /** This is for debugging of context handler
     *
     * @param identifier
     * @param log
     * @param handler
     */
	public static void logContextHandler(String identifier, LoggerSpi log, ContextHandler handler) {
		// A null logger makes this a silent no-op. A null handler is reported only at debug level.
		if(log == null) {
			return;
		} else if(handler == null) {
			if (log.isDebugEnabled()) {
				log.debug("ContextHandler for " + identifier + "is null.");
			}
			return;
		}else {
			if (log.isDebugEnabled()) {
                // Names are fetched only when debug is enabled, so the handler is not touched
                // otherwise.
                java.lang.String[] names = handler.getNames();
				log.debug("Logging ContextHandler for " + identifier);
				for(int i = 0; i < names.length ; i++) {
				 log.debug("\t" + names[i] + "=" + handler.getValue(names[i]));
				}
			}
		}
	}

    /**
     * Determines if resource is protected.
     *
     * @param subject The Subject.
     * @param resource The resource to be protected.
     * @return result true if protected, false otherwise.
     */
    public boolean isProtectedResource(Subject subject, Resource resource)
    {
        if (log.isDebugEnabled()) log.debug("XACML Authorization isProtectedResource(" + (resource == null ? null : resource.toString() + ")"));

        // True is the default, so an indeterminate evaluation treats the resource as protected
        // rather than open.
        boolean result = true;
        try
        {
            // Roles and context are passed as null and the direction is ONCE, because this only
            // asks whether any policy applies to the resource.
            result = pdp.hasApplicablePolicies( factory.create( subject, null, resource, null, Direction.ONCE ) );
        }
        catch (IndeterminateEvaluationException iee)
        {
            if (log.isDebugEnabled())
            {
                log.debug("XACML Authorization isProtectedResource() indeterminate: " + iee.getMessage());
            }
        }

        if (log.isDebugEnabled()) log.debug("XACML Authorization isProtectedResource() returning: " + result);
        return result;
    }
}
