/*
 * Holds a file uploaded through a MyFaces upload component; its setter stores the file and, when
 * it is not null, prints its size to standard output.
 */
package org.seasar.tugboat.gtd.contents.user.dto;

import org.apache.myfaces.custom.fileupload.UploadedFile;
import org.seasar.framework.container.annotation.tiger.Binding;
import org.seasar.framework.container.annotation.tiger.BindingType;

/**
 * ユーザ管理の一括登録機能を実現するためのDtoクラス
 *
 */
public class UserXlsDto {

    private UploadedFile userXlsFile;

    public UploadedFile getUserXlsFile() {
        return userXlsFile;
    }

    /**
     * BindingType.NONE stops the Seasar2 container from injecting a component into this property,
     * so it is set only by explicit calls.
     */
    @Binding(bindingType = BindingType.NONE)
    public void setUserXlsFile(final UploadedFile userXlsFile) {
        this.userXlsFile = userXlsFile;
        // A null file is still stored; only the size print is skipped.
        if (userXlsFile != null) {
            System.out.println(userXlsFile.getSize());
        }
    }

}
