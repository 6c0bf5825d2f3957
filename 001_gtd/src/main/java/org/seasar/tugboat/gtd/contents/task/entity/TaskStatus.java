/*
 * Plain integer status codes 1 to 4, held as constants in an otherwise empty serializable class.
 */
package org.seasar.tugboat.gtd.contents.task.entity;

import java.io.Serializable;

public class TaskStatus implements Serializable {

    private static final long serialVersionUID = -6370787519664908493L;
    
    public final static int TODO = 1;
    
    public final static int DOING = 2;
    
    public final static int DONE = 3;
    
    public final static int PENDING = 4;
}
