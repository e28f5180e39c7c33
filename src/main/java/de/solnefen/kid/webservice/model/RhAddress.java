package de.solnefen.kid.webservice.model;

import java.io.Serializable;

/**
 * Address of a RH company. No member of it is used here.
 */
public class RhAddress implements AbstractModel, Serializable {

    private static final long serialVersionUID = -2810493626081460315L;

}
