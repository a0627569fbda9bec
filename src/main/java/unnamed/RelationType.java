package unnamed;

/**
 * 描述两个实体表之间的关系。
 *
 */
public enum RelationType {
    /**
     * 多对多
     */
    ManyToMany,
    /**
     * 一对多
     */
    OneToMany,
    /**
     * 多对一
     */
    ManyToOne,
    /**
     * 一对一
     */
    OneToOne
}
