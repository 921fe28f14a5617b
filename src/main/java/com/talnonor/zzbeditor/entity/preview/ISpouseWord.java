/*
 * Holds one spouse record for preview, built field by field from an input spouse object with every
 * value passed through PreviewUtils.toStr. Lombok's @Data supplies the accessors, and the fields
 * marked with TranslateAtt carry a typeFlag naming their code category.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;
import lombok.Data;

/**
 * 登记信息--配偶信息
 */
@Data
public class ISpouseWord extends OldDataBaseEntity {

    /**
     * 主键id
     */
    private String id;

    /**
     * 主手册 id
     */
    private String mateId;

    /**
     * 证件类型
     */
    @TranslateAtt(typeFlag = "cardType")
    private String cardType;

    /**
     * 证件号码
     */
    private String idCard;

    /**
     * 是否与本人同居住
     */
    @TranslateAtt(typeFlag = "liveToge")
    private String liveToge;

    /**
     * 姓名
     */
    private String name;

    /**
     * 监护关系
     */
    @TranslateAtt(typeFlag = "relation")
    private String relation;

    /**
     * 配偶姓名
     */
    private String spouseName;

    /**
     * Leaves every field null; only the copying constructor below fills them in.
     */
    public ISpouseWord() {
    }

    /**
     * Copies all eight fields one-to-one in declaration order; the argument must be non-null,
     * since its getters are called directly.
     */
    public ISpouseWord(ISpousePojo iSpousePojo) {
        this.id = PreviewUtils.toStr(iSpousePojo.getId());
        this.mateId = PreviewUtils.toStr(iSpousePojo.getMateId());
        this.cardType = PreviewUtils.toStr(iSpousePojo.getCardType());
        this.idCard = PreviewUtils.toStr(iSpousePojo.getIdCard());
        this.liveToge = PreviewUtils.toStr(iSpousePojo.getLiveToge());
        this.name = PreviewUtils.toStr(iSpousePojo.getName());
        this.relation = PreviewUtils.toStr(iSpousePojo.getRelation());
        this.spouseName = PreviewUtils.toStr(iSpousePojo.getSpouseName());
    }
}
