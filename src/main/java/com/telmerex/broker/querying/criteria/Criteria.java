package com.telmerex.broker.querying.criteria;

import com.telmerex.broker.querying.criteria.operators.CriteriaOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a criteria tree: each node has a name, an operator flag, an optional parent operator and
 * a mutable child list; subclasses add the values to match.
 */
public abstract class Criteria
{
    private List<Criteria> criteriaChildren;

    private String         criteriaName;

    private boolean        isOperator;

    private CriteriaOperator parentOperator;

    // Some default operators
    public static final FieldOperator EQUAL                = FieldOperator.EQUAL;

    public static final FieldOperator GREATER_THAN         = FieldOperator.GREATER_THAN;

    public static final FieldOperator LESS_THAN            = FieldOperator.LESS_THAN;

    public static final FieldOperator GREATER_OR_EQUAL_THAN= FieldOperator.GREATER_OR_EQUAL_THAN;

    public static final FieldOperator LESS_OR_EQUAL_THAN   = FieldOperator.LESS_OR_EQUAL_THAN;

    public static final FieldOperator LIKE                 = FieldOperator.LIKE;
   
    public static final FieldOperator NOT_EQUAL            = FieldOperator.NOT_EQUAL;

    /*
     * Field operator of this criteria; subclasses decide whether LIKE is a valid operator for them.
     */
    private FieldOperator operator = FieldOperator.EQUAL;

    /**
     * Children list starts empty, so getCriteriaChildren never returns null.
     */
    protected Criteria(String criteriaName, boolean isOperator)
    {
        this.criteriaName = criteriaName;
        criteriaChildren = new ArrayList<Criteria>();
        this.isOperator = isOperator;
    }

    protected Criteria(String criteriaName)
    {
        this(criteriaName, false);
    }

    /**
     * The operator is filtered through getApplicableOperator, which calls the overridable
     * isLikeOperatorApplicable while the subclass constructor has not yet run; overrides must not
     * read subclass fields.
     */
    public Criteria(String criteriaName, FieldOperator operator)
    {
        this(criteriaName, false);
        this.operator = getApplicableOperator(operator);
    }

    public String getFieldOperatorAsString()
    {
        return operator.getOperatorAsString();
    }

    /**
     * Adds a <code>Criteria</code> as a child, this <code>Criteria</code> enforces the logic of the sub <code>Criteria</code> 'AND' or 'OR'
     * 
     * @param childCriteria
     */
    public void addCriteria(Criteria childCriteria)
    {
        // No null or duplicate check; the same child can be added twice.
        criteriaChildren.add(childCriteria);
    }

    public List<Criteria> getCriteriaChildren()
    {
        // Returns the live list, so callers can change the children directly.
        return criteriaChildren;
    }

    public String getCriteriaName()
    {
        return criteriaName;
    }

    public boolean isOperator()
    {
        return isOperator;
    }

    public CriteriaOperator getParentOperator()
    {
        return parentOperator;
    }

    public void setParentOperator(CriteriaOperator parentOperator)
    {
        this.parentOperator = parentOperator;
    }

    public String toString()
    {
        return "Criteria: " + getCriteriaName();
    }

    /**
     * Used as a cache key by DecoratedCriteria; subclasses append their values so two criteria
     * with the same values give the same signature.
     */
    protected String getSignature()
    {
        return getCriteriaName();
    }

    /**
     * If the operator passed is LIKE but not applicable use the default operator. This depends on the criteria
     * 
     * @param operator
     * @return
     */
    private FieldOperator getApplicableOperator(FieldOperator operator)
    {
        // LIKE silently becomes EQUAL for criteria that do not allow it; other operators,
        // including null, pass through unchanged.
        if (FieldOperator.LIKE.equals(operator) && !isLikeOperatorApplicable())
        {
            return FieldOperator.EQUAL;
        }

        return operator;
    }

    protected boolean isLikeOperatorApplicable()
    {
        return false;
    }

}
